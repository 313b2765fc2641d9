/*
 * A ToastView that shows an icon next to a message. createView inflates toast_theme_start_icon,
 * fills iv_icon and tv_content from the constructor values, and caches the root. Every later call
 * returns that same view.
 */
package app.util3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import iplayer.video.mdisk.terabox.com.R

class IconToast(
    val message: String,
    val iconRid: Int
) : ToastView {

    override fun getDuration() = 86.dpToPx()

    override fun getWidth() = 227.dpToPx()

    override fun getHeight() {}

    override fun getGravity() = 0

    override fun dismiss() {

    }

    /**
     * Null until the first createView call, then holds the one view this toast reuses.
     */
    var rootView: FrameLayout? = null

    /**
     * Inflation happens only on the first call. Later calls ignore the new context and parent.
     * Because attachToRoot is false, the parent only supplies layout params.
     */
    override fun createView(context: Context, content: ViewGroup?): View {
        if (rootView == null) {
            val position =
                LayoutInflater.from(context).inflate(R.layout.toast_theme_start_icon, content, false)
            val rootView1 = position as FrameLayout
            // If the layout lacks a child view, this throws NullPointerException with the missing
            // id's resource name.
            val imageView = ViewBindings.findChildViewById<ImageView>(position, R.id.iv_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        position.getResources().getResourceName(R.id.iv_icon)
                    )
                )
            val textView = ViewBindings.findChildViewById<TextView>(position, R.id.tv_content)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        position.getResources().getResourceName(R.id.tv_content)
                    )
                )
            textView.text = message
            imageView.setImageResource(iconRid)
            rootView = rootView1
        }
        return rootView!!

    }
}
