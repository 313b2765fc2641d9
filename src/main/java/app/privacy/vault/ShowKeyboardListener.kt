/*
 * Moves focus to the password field when tapped. The field is first made focusable and focused,
 * and then the input method service is asked to show the soft keyboard for it. Tapping again
 * repeats the same steps with no other effect.
 */
package app.privacy.vault

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.PrivacySetSecurityBinding
import com.tb.local.player.act.privacy.PrivacySpaceSetSecurityActivity

class ShowKeyboardListener(binding: PrivacySetSecurityBinding, activity: PrivacySpaceSetSecurityActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        var context: Context = this.activity
        val binding: PrivacySetSecurityBinding = this.binding
        // Both focusable flags are set before requestFocus, because a view that is not focusable
        // ignores the request.
        binding.etContent.setFocusable(true)
        binding.etContent.setFocusableInTouchMode(true)
        binding.etContent.requestFocus()
        // Exceptions from the service lookup, the cast or showSoftInput are caught and only
        // printed, so the tap leaves the screen running.
        try {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.etContent, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private final val activity: PrivacySpaceSetSecurityActivity
    private final val binding: PrivacySetSecurityBinding
    init {
        this.binding = binding
        this.activity = activity
    }
}
