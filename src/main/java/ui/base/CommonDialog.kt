/*
 * A non-cancelable dialog that sizes its window to Dimens.dialogWidth. It is placed with the given
 * gravity.
 */
package ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import display.Dimens
import iplayer.video.mdisk.terabox.com.R

open class CommonDialog(context: Context) :
    Dialog(context, R.style.common_dialog_style) {
    val hostContext: Context = context

    open fun setupContent(gravityValue: Int, viewRoot: ViewGroup) {
        setContentView(viewRoot)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        applyGravity(gravityValue)
    }

    open fun applyGravity(gravityValue: Int) {
        // Throws if the dialog has no window.
        val windowRef = window!!
        val attrParams = windowRef.attributes
        attrParams.width = Dimens.dialogWidth
        attrParams.gravity = gravityValue
        windowRef.attributes = attrParams
    }

    override fun show() {
        // A non-Activity context, or an Activity that is finishing, means the dialog is silently
        // never shown.
        if (hostContext is Activity) {
            if (!hostContext.isFinishing) {
                super.show()
            }
        }
    }
}
