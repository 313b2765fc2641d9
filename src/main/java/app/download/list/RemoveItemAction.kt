/*
 * Removes one row from the panel's adapter and notifies the removal and the shift of later rows.
 * For example, 5 items at position 2 leave 4, and rows 2 and 3 rebind before the listener gets the
 * count of 4.
 */
package app.download.list

class RemoveItemAction(private val fragment: VideoListPanel, private val position: Int) : (() -> Unit) {
    override fun invoke() {
        fragment.getAdapter().removeItem(position)
        fragment.getAdapter().notifyItemRemoved(position)
        fragment.getAdapter().notifyItemRangeChanged(position,
            fragment.getAdapter().getItemCount() - position)
        fragment.listener?.onPosition(fragment.getAdapter().itemCount)
    }
}
