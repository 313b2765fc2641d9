/*
 * Bottom-anchored dialog that lists one DownloadListController per VideoGroup. The binding is
 * inflated lazily from the dialog layout using hostContext. onCreate first places the root frame
 * at the bottom through setupContent and then fills the list. Fewer than three groups are stacked
 * in a plain vertical list that wraps its height; three or more go into the same kind of list
 * inside a ScrollView fixed at 540dp. Every controller gets a callback that cancels the dialog,
 * and all of them are kept in itemViews.
 */
package app.sniffer

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.binding.DialogSnifferVideoBinding
import app.clicklisteners.TermsClickListener
import app.util3.dpToPx
import app.video.VideoGroup
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog

class SnifferDownloadDialog(context: Activity, items: java.util.ArrayList<VideoGroup>) :
    CommonDialog(context) {
    private val items: List<VideoGroup> = items
    /**
     * Created on first use in onCreate; the error names the first missing view.
     */
    private val binding by lazy {
        val root =
            LayoutInflater.from(hostContext).inflate(R.layout.dialog_sniffer_video, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.content_container
        val rootFrame = ViewBindings.findChildViewById<FrameLayout>(root, id)
        if (rootFrame != null) {
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(root, id)
            if (ivClose != null) {
                id = R.id.layout_content
                val layoutContent = ViewBindings.findChildViewById<FrameLayout>(root, id)
                if (layoutContent != null) {
                    return@lazy DialogSnifferVideoBinding(root as FrameLayout, rootFrame, ivClose, layoutContent)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
    /**
     * Cleared before each fill, so it holds only the controllers whose views are attached now.
     */
    private val itemViews = java.util.ArrayList<DownloadListController>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.BOTTOM, binding.rootFrame)
        binding.coverImage.setOnClickListener(TermsClickListener(this, 5))
        // Two groups are stacked without scrolling; three or more use the scroll branch below.
        if (this.items.size < 3) {
            itemViews.clear()
            val list =
                LinearLayout(hostContext).apply<LinearLayout> { orientation = LinearLayout.VERTICAL }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height set by the rows.
            binding.leftFrame.addView(list, -1, -2)
            for (videoGroup in this.items) {
                // The controller decides when to run the callback; running it cancels this whole
                // dialog.
                val controller = DownloadListController(hostContext) { cancel() }
                val params = LinearLayout.LayoutParams(-1, -2)
                // Every row gets this margin, including the first one.
                params.topMargin = 20.dpToPx()
                list.addView(controller.binding.root, params)
                controller.setData(videoGroup)
                this.itemViews.add(controller)
            }
            // Returns early so the short list is not built a second time inside a ScrollView.
            return
        }
        itemViews.clear()
        val list =
            LinearLayout(hostContext).apply<LinearLayout> { orientation = LinearLayout.VERTICAL }
        // A fixed 540dp height makes a long list scroll instead of growing the dialog; the inner
        // list still wraps its content.
        binding.leftFrame.addView(ScrollView(hostContext).apply<ScrollView> {
            addView(list, -1, -2)
        }, -1, 540.dpToPx())

        for (videoGroup in this.items) {
            val controller = DownloadListController(hostContext) { cancel() }
            val params = LinearLayout.LayoutParams(-1, -2)
            params.topMargin = 20.dpToPx()
            list.addView(controller.binding.root, params)
            controller.setData(videoGroup)
            this.itemViews.add(controller)
        }
    }

    companion object {
        /**
         * JvmField lets Java read this as a plain static field, with no getter.
         */
        @JvmField
        val INITIAL_STATE = 0
    }
}
