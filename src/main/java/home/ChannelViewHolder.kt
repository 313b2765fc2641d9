package home

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageTextBinding

/**
 * RecyclerView viewholder for a channel item
 */
class ChannelViewHolder(val binding: FrameImageTextBinding) : RecyclerView.ViewHolder(binding.root)
