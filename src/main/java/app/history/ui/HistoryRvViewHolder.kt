/*
 * Holds the avatar row binding, so binding needs no view lookups.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryListRvBinding

class HistoryRvViewHolder(val binding: ItemHistoryListRvBinding) : RecyclerView.ViewHolder(binding.root)
