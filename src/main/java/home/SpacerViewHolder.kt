package home

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * A bare FrameLayout is the item view, and no binding is kept.
 */
class SpacerViewHolder(layout: FrameLayout) : RecyclerView.ViewHolder(layout)
