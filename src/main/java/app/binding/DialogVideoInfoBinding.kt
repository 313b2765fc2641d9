/*
 * Holds a video details dialog: a LinearLayout root, a close icon, a name text, and a label text
 * and a content text for each of four rows. bind casts the view to LinearLayout and looks up the
 * eleven children through need, one id each, in constructor order. getRoot returns the root with
 * its LinearLayout type.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import iplayer.video.mdisk.terabox.com.R

/** Binding for R.layout.dialog_video_info: name, then label and content rows for size, format, path and modified. */
class DialogVideoInfoBinding(
    val rootView: LinearLayout, val ivClose: ImageView, val tvName: TextView,
    val tvSizeLabel: TextView, val tvSizeContent: TextView, val tvFormatLabel: TextView, val tvFormatContent: TextView,
    val tvPathLabel: TextView, val tvPathContent: TextView, val tvModifyLabel: TextView, val tvModifyContent: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Ten of these children are TextViews, so each id must sit in its matching slot. A label
         * id placed in a content slot still compiles.
         */
        @JvmStatic
        fun bind(view: View) = DialogVideoInfoBinding(
            view as LinearLayout, view.need(R.id.iv_close), view.need(R.id.tv_name),
            view.need(R.id.tv_size_label), view.need(R.id.tv_size_content),
            view.need(R.id.tv_format_label), view.need(R.id.tv_format_content),
            view.need(R.id.tv_path_label), view.need(R.id.tv_path_content),
            view.need(R.id.tv_modify_label), view.need(R.id.tv_modify_content)
        )
    }
}
