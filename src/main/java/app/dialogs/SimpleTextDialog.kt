/*
 * Centered message dialog that reuses the delete-confirmation layout. Only the content text is
 * set, from text. The two buttons go to listener objects that receive this dialog and an integer
 * code.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.DialogCommonCustomDeleteBinding
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.TermsClickListener
import ui.base.CommonDialog

class SimpleTextDialog(context: Context, val text: String?) : CommonDialog(context) {
    var onDismissCallback: Function0<Unit>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCommonCustomDeleteBinding.inflate(LayoutInflater.from(context))
        setupContent(Gravity.CENTER, binding.root)
        // The button labels and title keep whatever the layout provides, since only contentText is
        // assigned.
        binding.deleteText.setOnClickListener(TermsClickListener(this, 1))
        binding.cancelText.setOnClickListener(PrivacyClickListener(this, 5))
        binding.contentText.text = text
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
