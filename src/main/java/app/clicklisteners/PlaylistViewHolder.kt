/*
 * Holds a playlist row's binding, whose root is the item view.
 */
package app.clicklisteners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewPlaylistItemBinding

class PlaylistViewHolder(
    val binding: ViewPlaylistItemBinding
) : RecyclerView.ViewHolder(binding.root)
