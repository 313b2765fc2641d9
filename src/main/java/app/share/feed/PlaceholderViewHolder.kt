package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewShareFolderItemBinding

/**
 * Holds the binding whose root layout is this row's item view.
 */
class PlaceholderViewHolder(
    val binding: ViewShareFolderItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
