package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewShareFolderItemBinding

/**
 * A folder row of the share list; holds the binding whose root layout is its item view.
 */
class FolderViewHolder(
    val binding: ViewShareFolderItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
