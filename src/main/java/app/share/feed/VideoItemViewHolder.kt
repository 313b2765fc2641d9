package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleRowBinding

/**
 * Wraps the row binding created in VideoItemAdapter.onCreateViewHolder.
 */
class VideoItemViewHolder(
    val binding: SimpleRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
