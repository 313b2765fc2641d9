/*
 * Builds the view binding for PrivacyInfoDialog by inflating dialog_pri_video_more with the
 * dialog's host context and no parent, then looking up six required children by id. It is the
 * initializer handed to lazy, so invoke runs once, on the first read of the dialog's binding. The
 * lookups run in a fixed order and stop at the first null. missingId tracks which id was being
 * sought, and that id's resource name goes into the thrown NullPointerException.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DialogPriVideoMoreBinding
import iplayer.video.mdisk.terabox.com.R

class PrivacyMoreBinder(
    val dialog: PrivacyInfoDialog
) : Function0<DialogPriVideoMoreBinding> {
    override fun invoke(): DialogPriVideoMoreBinding {
        // With a null parent and attachToRoot false, the call returns the inflated root itself,
        // detached until the dialog sets it as content.
        val layout = LayoutInflater.from(dialog.hostContext).inflate(R.layout.dialog_pri_video_more, null, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(layout, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewBindings.findChildViewById<ImageView>(layout, R.id.iv_cover)
            if (ivCover != null) {
                missingId = R.id.layout_delete
                val layoutDelete = ViewBindings.findChildViewById<FrameLayout>(layout, R.id.layout_delete)
                if (layoutDelete != null) {
                    missingId = R.id.layout_unlock
                    val layoutUnlock = ViewBindings.findChildViewById<FrameLayout>(layout, R.id.layout_unlock)
                    if (layoutUnlock != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(layout, R.id.tv_title)
                        if (tvTitle != null) {
                            missingId = R.id.view_line
                            val viewLine = ViewBindings.findChildViewById<View>(layout, R.id.view_line)
                            if (viewLine != null) {
                                // The root is cast to LinearLayout, so a different root type in
                                // the layout throws ClassCastException here instead of the
                                // missing-view error.
                                return DialogPriVideoMoreBinding(
                                    layout as LinearLayout,
                                    ivClose,
                                    ivCover,
                                    layoutDelete,
                                    layoutUnlock,
                                    tvTitle,
                                    viewLine
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null. For example, if iv_cover is
        // absent, missingId was set to iv_cover just before that lookup, so its full resource name
        // appears in the message.
        val resourceName = layout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
