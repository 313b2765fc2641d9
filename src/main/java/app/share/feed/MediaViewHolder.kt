/*
 * Row holder for a share file item; the binding's element is its view.
 */
package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareFileItemBinding

class MediaViewHolder(
    val binding: ShareFileItemBinding
) : RecyclerView.ViewHolder(binding.element)
