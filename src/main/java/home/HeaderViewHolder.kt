package home

import app.binding.ViewItemHomeFolderBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * The binding's root serves as the recycled item view for headers.
 */
class HeaderViewHolder(val binding: ViewItemHomeFolderBinding) : RecyclerView.ViewHolder(binding.root)
