/*
 * Builds PrivacySettingDialog's binding by inflating dialog_privacy_setting with the dialog's
 * context and pairing the FrameLayout root with the reset row. The dialog invokes it lazily, on
 * first access in onCreate.
 */
package app.dialogs

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.DialogPrivacySettingBinding
import iplayer.video.mdisk.terabox.com.R

class PrivacyBindingProvider(private val dialog: PrivacySettingDialog) : Function0<DialogPrivacySettingBinding> {
    override fun invoke(): DialogPrivacySettingBinding {
        val view = LayoutInflater.from(dialog.context)
            .inflate(R.layout.dialog_privacy_setting, null, false)
        // Throws with the resource name if layout_reset is missing.
        val layoutReset = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_reset)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_reset))
        return DialogPrivacySettingBinding(
            view as FrameLayout,
            layoutReset
        )
    }
}
