/*
 * Handles the save tap on the set-password screen. It reads the text field and stores the text as
 * the vault password in PrefKeys. It then opens the vault list and closes this screen.
 */
package app.privacy.vault

import android.view.View
import app.binding.PrivacySetSecurityBinding
import app.util3.startActivity
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetSecurityActivity
import prefs.PrefKeys

class PasswordSaveListener(binding: PrivacySetSecurityBinding, activity: PrivacySpaceSetSecurityActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding: PrivacySetSecurityBinding = this.binding
        val activity: PrivacySpaceSetSecurityActivity = this.activity
        val pass: String = binding.etContent.getText().toString()
        // Input shorter than four characters is ignored silently: nothing is saved and the screen
        // stays open.
        if (pass.length >= 4) {
            PrefKeys.personalSpaceSafePwd = pass
            // -1 is Activity.RESULT_OK. It is set before finish() so the caller receives it when
            // this screen closes.
            activity.setResult(-1)
            activity.startActivity(PrivacyInfoActivity::class.java)
            activity.finish()
        }
    }
    private final val activity: PrivacySpaceSetSecurityActivity
    private final val binding: PrivacySetSecurityBinding
    init {
        this.binding = binding
        this.activity = activity
    }
}
