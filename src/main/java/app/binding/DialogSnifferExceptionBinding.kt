/*
 * Holds an error dialog's root FrameLayout, its close image and a go text. bind casts the view to
 * FrameLayout, throwing ClassCastException otherwise, and fetches both children through need by
 * their ids.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import iplayer.video.mdisk.terabox.com.R

/** Binding for R.layout.dialog_sniffer_exception. */
class DialogSnifferExceptionBinding(val rootView: FrameLayout, val ivClose: ImageView, val tvGo: TextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogSnifferExceptionBinding(view as FrameLayout, view.need(R.id.iv_close), view.need(R.id.tv_go))
    }
}
