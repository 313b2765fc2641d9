/*
 * A text-only ToastView that inflates toast_theme_text once, puts the message into tv_content and
 * caches the root for later createView calls.
 */
package app.util3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import iplayer.video.mdisk.terabox.com.R

class TextToast(
    val message: String,
) : ToastView {
    @JvmField
    var duration = 0
    override fun getDuration() = 86.dpToPx()

    override fun getWidth() = 227.dpToPx()

    override fun getHeight() {}

    override fun getGravity(): Int {
        return duration
    }

    override fun dismiss() {

    }

    var rootView: FrameLayout? = null

    override fun createView(context: Context, position: ViewGroup?): View {
        // Only the first call inflates. Later calls return the cached view and ignore the new
        // context and parent. Because attachToRoot is false, the parent only supplies layout
        // params.
        if (rootView == null) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.toast_theme_text, position, false)
            val rootView1 = view as FrameLayout
            // If the layout lacks tv_content, this throws NullPointerException naming that
            // resource.
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources()
                            .getResourceName(R.id.tv_content)
                    )
                )
            textView.text = message
            rootView = rootView1
        }
        return rootView!!
    }
}
