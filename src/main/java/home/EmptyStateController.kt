/*
 * Builds and sizes the footer block under the home list, which holds an empty panel and a
 * no-permission panel. The binding is inflated on first access to binding. Each required child id
 * is checked in turn, and the first one missing throws with its resource name. Callers switch
 * either panel on or off, and each switch recomputes the content height from heightProvider. The
 * block therefore shows at that height only while at least one panel is visible.
 */
package home

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ItemMainEmptyBinding
import display.Dimens
import iplayer.video.mdisk.terabox.com.R

class EmptyStateController(private val activity: Activity) {

    /**
     * id always holds the view being checked, so the exception names the first missing one in the
     * order iv_no, layout_content, layout_empty, layout_no_permission, tv_authorize.
     */
    private val lazyBinding = lazy<ItemMainEmptyBinding> {
        // The layout is inflated with no parent, so the root gets no layout params here.
        // MainListAdapter later adds it to a container with its own params.
        val container = activity.layoutInflater.inflate(R.layout.item_main_empty, null, false)
        var id = R.id.iv_no
        if (ViewBindings.findChildViewById<ImageView>(container, R.id.iv_no) != null) {
            id = R.id.layout_content
            val layoutContent = ViewBindings.findChildViewById<FrameLayout>(container, R.id.layout_content)
            if (layoutContent != null) {
                id = R.id.layout_empty
                val layoutEmpty = ViewBindings.findChildViewById<FrameLayout>(container, R.id.layout_empty)
                if (layoutEmpty != null) {
                    id = R.id.layout_no_permission
                    val layoutNoPermission =
                        ViewBindings.findChildViewById<LinearLayout>(container, R.id.layout_no_permission)
                    if (layoutNoPermission != null) {
                        id = R.id.tv_authorize
                        val tvAuthorize = ViewBindings.findChildViewById<TextView>(container, R.id.tv_authorize)
                        if (tvAuthorize != null) {
                            return@lazy ItemMainEmptyBinding(
                                container as FrameLayout,
                                layoutContent,
                                layoutEmpty,
                                layoutNoPermission,
                                tvAuthorize
                            )
                        }
                    }
                }
            }
        }
        val resourceName = container.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val binding: ItemMainEmptyBinding
        get() = lazyBinding.value


    /**
     * A height of zero or less hides the content. Otherwise the content is stretched to full
     * screen width, so 600 gives a block 600 px high and Dimens.screenWidth wide.
     */
    private fun setContentHeight(height: Int) {
        if (height <= 0) {
            binding.layoutContent.visibility = View.GONE
        } else {
            binding.layoutContent.visibility = View.VISIBLE
            val params = binding.layoutContent.layoutParams
            params.height = height
            params.width = Dimens.screenWidth
            binding.layoutContent.layoutParams = params
        }
    }

    fun setEmptyVisible(visible: Boolean) {
        binding.layoutEmpty.visibility = if (visible) View.VISIBLE else View.GONE
        // The block stays while either panel is visible; a null provider gives height 0, which
        // hides it.
        refreshHeight()
    }

    fun setNoPermissionVisible(visible: Boolean) {

        binding.layoutNoPermission.visibility = if (visible) View.VISIBLE else View.GONE
        refreshHeight()

    }

    /**
     * Example: the empty panel is visible and the provider returns 800, so the height is 800. When
     * both panels are gone the height is 0 and the content hides, even if a provider is set.
     */
    fun refreshHeight() {
        val binding = binding
        val needLayout =
            binding.layoutEmpty.visibility == View.VISIBLE || binding.layoutNoPermission.visibility == View.VISIBLE
        setContentHeight(if (needLayout) heightProvider?.invoke() ?: 0 else 0)
    }

    var onRetry: (() -> Unit)? = null


    /**
     * This is read on every refreshHeight. If it is set after a panel is switched on, call
     * refreshHeight again or the content stays hidden.
     */
    var heightProvider: (() -> Int)? = null
}
