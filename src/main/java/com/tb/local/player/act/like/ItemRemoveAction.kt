package com.tb.local.player.act.like

class ItemRemoveAction(
    private val activity: SupportResLikeActivity,
    private val position: Int
) : () -> Unit {
    /**
     * Removes the row from the adapter only; stored data is left as is. Later rows are rebound
     * because their positions shift, and so are their positions in selectedIds.
     */
    override fun invoke() {
        val adapter = activity.adapter
        adapter.selectedIds.remove(position)
        for (i in adapter.selectedIds.indices) if (adapter.selectedIds[i] > position) adapter.selectedIds[i]--
        adapter.removeItem(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
    }
}
