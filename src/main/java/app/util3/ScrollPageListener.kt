/*
 * Calls onLoadMore when scrolling stops with the adapter's last item fully visible.
 */
package app.util3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPageListener(val recyclerView: RecyclerView, val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    var lastVisibleCount = -1
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val count = this.recyclerView.adapter?.itemCount ?: 0
        if (count > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleCount == count) {
            onLoadMore()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = this.recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            val firstVisible = lm.findFirstVisibleItemPosition()
            // Simplifies to the last fully visible position plus one: first 3 and last fully
            // visible 9 give 3 + 7 = 10, so it equals itemCount exactly when the final item is
            // fully in view.
            lastVisibleCount = firstVisible + (lm.findLastCompletelyVisibleItemPosition() - firstVisible + 1)
        }
    }
}
