package home

import app.binding.ViewItemHomeFolderBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * A folder (bucket) row of the home list; the binding's root is the recycled item view.
 */
class FolderViewHolder(val binding: ViewItemHomeFolderBinding) : RecyclerView.ViewHolder(binding.root)
