package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding

/**
 * Holds the binding whose root layout is this row's item view.
 */
class PlaceholderViewHolder(
    val binding: ConstraintTextBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
