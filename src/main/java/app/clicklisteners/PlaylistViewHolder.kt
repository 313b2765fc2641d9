package app.clicklisteners

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageTextPairBinding

/**
 * Keeps the row binding so the adapter can reach its views without lookups.
 */
class PlaylistViewHolder(
    val binding: FrameImageTextPairBinding
) : RecyclerView.ViewHolder(binding.root)
