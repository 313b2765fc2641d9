package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.RotationImageBinding

/**
 * Holds the binding for the load-more footer row.
 */
class FooterViewHolder(
    val binding: RotationImageBinding
) : RecyclerView.ViewHolder(binding.element)
