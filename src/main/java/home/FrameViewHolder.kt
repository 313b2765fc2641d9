package home

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * The FrameLayout itself is the item view, and no binding is kept.
 */
class FrameViewHolder(layout: FrameLayout) : RecyclerView.ViewHolder(layout)
