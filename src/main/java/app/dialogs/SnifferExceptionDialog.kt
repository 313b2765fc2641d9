/*
 * Shows a bottom-anchored dialog from the sniffer exception layout, with the go button hidden and
 * the close icon wired to OnClickActionDispatcher with this dialog and code 6.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.clicklisteners.OnClickActionDispatcher
import iplayer.video.mdisk.terabox.com.R
import app.binding.DialogSnifferExceptionBinding
import ui.base.CommonDialog

class SnifferExceptionDialog(
    activity: Activity,
    text: String
): CommonDialog(activity) {
    companion object{
        const val defaultCode = 0
    }

    /**
     * The binding is inflated lazily from hostContext, on its first access in onCreate.
     */
    val binding by lazy {
        DialogSnifferExceptionBinding.bind(
            LayoutInflater.from(hostContext).inflate(R.layout.dialog_sniffer_exception, null, false)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setupContent(Gravity.BOTTOM, root)
            ivClose.setOnClickListener(OnClickActionDispatcher(this@SnifferExceptionDialog, 6))
            // GONE also removes the go button from the layout, unlike INVISIBLE.
            tvGo.visibility = View.GONE
        }
    }
}
