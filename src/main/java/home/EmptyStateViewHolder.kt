package home

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * The home list's last row, holding EmptyStateController's view. The FrameLayout itself is the
 * item view, and no binding is kept.
 */
class EmptyStateViewHolder(layout: FrameLayout) : RecyclerView.ViewHolder(layout)
