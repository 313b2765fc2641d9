package home

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * The home list's header row: a bare FrameLayout holding HomeController's header is the item
 * view, and no binding is kept.
 */
class HeadViewHolder(layout: FrameLayout) : RecyclerView.ViewHolder(layout)
