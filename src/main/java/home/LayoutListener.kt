/*
 * Refreshes the empty-state height once, on the list's first layout pass, when rvContent has a
 * real height for heightProvider.
 */
package home

import android.view.ViewTreeObserver
import databinding.FragmentHomeBinding

 class LayoutListener(
    private val binding: FragmentHomeBinding,
    private val fragment: HomeFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so later layout passes do not trigger the refresh again.
        binding.rvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.getEmptyStateController().refreshHeight()
    }
}
