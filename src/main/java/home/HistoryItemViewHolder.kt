package home

import app.binding.LinearImageProgressTextBinding

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so bound views are reachable without repeated lookups.
 */
class HistoryItemViewHolder(val binding: LinearImageProgressTextBinding) : RecyclerView.ViewHolder(binding.root)
