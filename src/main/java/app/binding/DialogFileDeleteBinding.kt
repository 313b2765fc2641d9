/*
 * Holds a delete-confirm dialog's root FrameLayout with its cancel and delete texts. bind casts
 * the given view to FrameLayout, throwing ClassCastException for any other type, and gets each
 * text through need by its id.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import iplayer.video.mdisk.terabox.com.R

/** Binding for R.layout.dialog_file_delete. */
class DialogFileDeleteBinding(val rootView: FrameLayout, val tvCancel: TextView, val tvDelete: TextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogFileDeleteBinding(view as FrameLayout, view.need(R.id.tv_cancel), view.need(R.id.tv_delete))
    }
}
