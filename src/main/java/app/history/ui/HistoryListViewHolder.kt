/*
 * Holds the cover-and-progress row binding, so binding needs no view lookups.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding

class HistoryListViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
