/*
 * Centered two-button dialog built from four optional strings. onCreate inflates a binding each
 * time it runs, fills the title and text views from the constructor strings, and hands each button
 * to a listener object together with this dialog.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.DialogCommonCustomDeleteBinding
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.OnClickDispatcher
import ui.base.CommonDialog

class InfoDialog(
    context: Activity,
    val title: String?,
    val content: String?,
    val confirmText: String?,
    val hint: String?
) : CommonDialog(context) {
    var onConfirm: Function0<Unit>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonCustomDeleteBinding.inflate(LayoutInflater.from(context))
        setupContent(Gravity.CENTER, binding.root)
        binding.deleteText.setOnClickListener(BrowserNavClickAction(this, 3))
        binding.cancelText.setOnClickListener(OnClickDispatcher(this, 6))
        // Null strings are accepted, and TextView shows empty text for a null value.
        binding.titleText.text = title
        binding.contentText.text = hint
        binding.cancelText.text = content
        binding.deleteText.text = confirmText
    }

    companion object {
        const val UNSET = 0
    }
}
