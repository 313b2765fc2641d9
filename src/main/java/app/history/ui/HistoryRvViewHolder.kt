package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeMenuItemBinding

/**
 * Binding for history rows whose type is not 0.
 */
class HistoryRvViewHolder(val binding: SwipeMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
