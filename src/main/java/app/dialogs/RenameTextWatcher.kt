/*
 * Keeps the rename dialog's Done button enabled only while the input holds at least one character;
 * a null Editable counts as empty.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import app.binding.DialogRenameBinding

class RenameTextWatcher(
    val binding: DialogRenameBinding
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        binding.tvDone.isEnabled = (editable?.length ?: 0) > 0
    }
}
