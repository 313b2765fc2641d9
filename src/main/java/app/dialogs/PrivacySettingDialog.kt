/*
 * Bottom-anchored dialog for PrivacyInfoActivity with a single reset row. Its binding comes lazily
 * from PrivacyBindingProvider, and the row's click goes to a listener object given this dialog and
 * an integer code.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.binding.DialogPrivacySettingBinding
import app.clicklisteners.BrowserNavClickAction
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import ui.base.CommonDialog

class PrivacySettingDialog(activity: PrivacyInfoActivity) : CommonDialog(activity) {
    private val binding: DialogPrivacySettingBinding by lazy { PrivacyBindingProvider(this).invoke() }

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Sets only content and gravity, leaving cancel settings to the base dialog.
     */
    override fun setupContent(i: Int, group: ViewGroup) {
        setContentView(group)
        applyGravity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.BOTTOM, binding.rootView)
        binding.layoutReset.setOnClickListener(BrowserNavClickAction(this, 4))
    }
}
