/*
 * Builds the download page's view the first time it is read and wires it up. The list gets a
 * vertical LinearLayoutManager and a DownloadListAdapter, and the delete-all icon and the suspend
 * panel get click listeners. A DownloadItemListener handles row actions. The binding and adapter
 * are lazy, so nothing is inflated until view or getBinding is read. Other classes call
 * updateSelectAll and listener after changing the list.
 */
package app.download.list

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DownloadBinding
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.TermsClickListener
import iplayer.video.mdisk.terabox.com.R

class DownloadPageController(
    val activity: Activity,
): PlayerContainer {

    /**
     * Throws, naming the first missing view, if the layout lacks any of the four required
     * children; missingId moves on only after each lookup succeeds.
     */
    private val bindingLazy = lazy {
        val view = activity.layoutInflater.inflate(R.layout.view_download_ing, null, false)
        var missingId = R.id.iv_all_delete
        val ivAllDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_all_delete)
        if (ivAllDelete != null) {
            missingId = R.id.layout_suspend
            val layoutSuspend = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_suspend)
            if (layoutSuspend != null) {
                missingId = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                if (rvContent != null) {
                    missingId = R.id.tv_all_text
                    val tvAllText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_all_text)
                    if (tvAllText != null) {
                        return@lazy DownloadBinding(view as FrameLayout, ivAllDelete, layoutSuspend, rvContent, tvAllText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val adapterLazy = lazy {
        DownloadListAdapter()
    }

    var listener: PositionListener? = null
    /**
     * Makes the wiring in view run once, however often view is read.
     */
    private var initialized = false

    val adapter: DownloadListAdapter
        get() = adapterLazy.value

    fun getBinding(): DownloadBinding = bindingLazy.value

    override val view: FrameLayout get() {
        if (!initialized) {
            initialized = true

            val binding = bindingLazy.value
            binding.rvContent.layoutManager = LinearLayoutManager(activity)
            binding.rvContent.adapter = adapter

            val onDeleteAll = TermsClickListener(this, 7)
            binding.ivAllDelete.setOnClickListener(onDeleteAll)

            val onActionAll = PrivacyClickListener(this, 10)
            binding.layoutSuspend.setOnClickListener(onActionAll)
            adapter.listener = DownloadItemListener(this)
        }
        return bindingLazy.value.root
    }

    override fun release() {
    }

    /**
     * When hasNormal is true, the suspend-all text shows and the panel is unselected; when false,
     * the panel is selected and the continue-all text shows.
     */
    fun updateSelectAll(hasNormal: Boolean) {
        val binding = bindingLazy.value
        binding.layoutSuspend.isSelected = !hasNormal
        binding.tvAllText.setText(if (hasNormal) R.string.t_suspend_all else R.string.t_continue_all)
    }
}
