/*
 * Inflates view_download_ed with the activity's layout inflater and binds it into a
 * ViewDownloadEdBinding for a VideoListPanel. Each required child is checked in turn, and the
 * first missing one is reported.
 */
package app.download.list

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ViewDownloadEdBinding
import iplayer.video.mdisk.terabox.com.R

class EdPanelInflater(val fragment: VideoListPanel) : (() -> ViewDownloadEdBinding) {

    // Binds the layout by hand and fails with the id of the first required view that is missing
    override fun invoke(): ViewDownloadEdBinding {
        // The root must be a FrameLayout, or the cast at the return throws ClassCastException even
        // when all children are found.
        val view = fragment.activity.layoutInflater.inflate(R.layout.view_download_ed, null, false)
        var missingId = R.id.iv_all_delete
        val ivAllDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_all_delete)
        if (ivAllDelete != null) {
            missingId = R.id.layout_playall
            val layoutPlayall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_playall)
            if (layoutPlayall != null) {
                missingId = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                if (rvContent != null) {
                    missingId = R.id.tv_all_text
                    // tv_all_text must exist but is not stored in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_all_text) != null) {
                        return ViewDownloadEdBinding(view as FrameLayout, ivAllDelete, layoutPlayall, rvContent)
                    }
                }
            }
        }
        // missingId names the last id tried; if rv_content is absent, the message shows the
        // resource name of R.id.rv_content.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
