package home

import app.binding.FrameTextPairBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * A folder (bucket) row of the home list; the binding's root is the recycled item view.
 */
class FolderViewHolder(val binding: FrameTextPairBinding) : RecyclerView.ViewHolder(binding.root)
