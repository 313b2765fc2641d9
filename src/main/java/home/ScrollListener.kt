/*
 * Toggles the pinned top bar as the list scrolls, comparing the header row's offset with the top
 * menu's measured height.
 */
package home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentHomeBinding

 class ScrollListener(
    private val binding: FragmentHomeBinding,
    private val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = binding.rvContent.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // While position 0 is first visible, the bar shows only once the header's bottom edge has
        // reached the top. For example, with top −950 and height 900, −50 ≤ 0, so the bar shows.
        if (firstVisible == HomeFragment.ZERO) {
            val child = layoutManager.findViewByPosition(firstVisible) ?: return
            val headerHeightPx = fragment.getTopMenuController().measureHeight()
            // the pinned top bar shows once the header has scrolled out of view
            val headerHidden = child.top + headerHeightPx <= 0
            binding.layoutTmpTop.visibility = if (headerHidden) View.VISIBLE else View.GONE
        } else {
            // Any later first row means the header is off screen, so the bar stays visible.
            binding.layoutTmpTop.visibility = View.VISIBLE
        }
    }
}
