/*
 * Keeps the row's view binding so bind code reaches child views directly.
 */
package app.download.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDlList2Binding

class VideoViewHolder(val binding: ItemDlList2Binding) : RecyclerView.ViewHolder(
    binding.root
)
