package home

import app.binding.FrameTextPairBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * The binding's root serves as the recycled item view for headers.
 */
class HeaderViewHolder(val binding: FrameTextPairBinding) : RecyclerView.ViewHolder(binding.root)
