/*
 * Holds an ItemMainHistoryBinding for a RecyclerView row and uses the binding's root as the row's
 * item view.
 */
package home

import app.binding.ItemMainHistoryBinding

import androidx.recyclerview.widget.RecyclerView

class HistoryItemViewHolder(val binding: ItemMainHistoryBinding) : RecyclerView.ViewHolder(binding.root)
