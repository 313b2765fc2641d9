/*
 * Shows a four-character security password screen that either records a new password or checks the
 * one already stored. Characters typed into the EditText are mirrored by a text watcher into four
 * label slots, and the intent's mode extra decides what reaching four characters does: in mode 1
 * it only enables the confirm button, otherwise it compares the text with
 * PrefKeys.personalSpaceSafePwd at once. The confirm button hands the binding to
 * PasswordSaveListener, and every slot hands it to ShowKeyboardListener, so all of them work on
 * the same lazily built binding.
 */
package com.tb.local.player.act.privacy

import app.binding.PrivacySetSecurityBinding
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ui.base.SimpleMvpActivity
import com.applovin.exoplayer2.f.o_2
import com.applovin.exoplayer2.m.a.j_2
import com.tb.local.player.widget.LexendTextView
import iplayer.video.mdisk.terabox.com.R
import app.clicklisteners.PrivacyClickListener
import prefs.PrefKeys
import app.util3.StatusBarUtils
import app.util3.startActivity
import app.privacy.vault.FocusTouchListener
import app.privacy.vault.ModeExtraPutter
import app.privacy.vault.PasswordSaveListener
import app.privacy.vault.ShowKeyboardListener

/**
 * mode
 * 1——设置安全密码
 * 其他——验证已保存的安全密码
 * */
class PrivacySpaceSetSecurityActivity : SimpleMvpActivity() {
    /**
     * Inflates the layout and looks up each required child in turn; id is updated before every
     * lookup, so if one is missing the exception below names the first absent view. tv_title must
     * exist but is not passed to the binding.
     */
    val binding: PrivacySetSecurityBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_privacy_set_security, null, false)
        var id = R.id.et_content
        val etContent = ViewBindings.findChildViewById<EditText>(view, R.id.et_content)
        if (etContent != null) {
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                id = R.id.tv_confirm
                val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                if (tvConfirm != null) {
                    id = R.id.tv_error_hint
                    val tvErrorHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_hint)
                    if (tvErrorHint != null) {
                        id = R.id.tv_label
                        val tvLabel = ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_label)
                        if (tvLabel != null) {
                            id = R.id.tv_pwd_1
                            val tvPwd1 = ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_pwd_1)
                            if (tvPwd1 != null) {
                                id = R.id.tv_pwd_2
                                val tvPwd2 = ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_pwd_2)
                                if (tvPwd2 != null) {
                                    id = R.id.tv_pwd_3
                                    val tvPwd3 = ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_pwd_3)
                                    if (tvPwd3 != null) {
                                        id = R.id.tv_pwd_4
                                        val tvPwd4 = ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_pwd_4)
                                        if (tvPwd4 != null) {
                                            id = R.id.tv_title
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                                return@lazy PrivacySetSecurityBinding(
                                                    view as ConstraintLayout,
                                                    etContent,
                                                    ivBack,
                                                    tvConfirm,
                                                    tvErrorHint,
                                                    tvLabel,
                                                    tvPwd1,
                                                    tvPwd2,
                                                    tvPwd3,
                                                    tvPwd4
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Defaults to 1, the set-password branch, when the launching intent carries no mode extra.
     */
    private val mode by lazy { intent.getIntExtra("mode", 1) }

    /**
     * The order maps character index 0..3 to slots 1..4, and the text watcher indexes into this
     * array directly.
     */
    private val pwdViews by lazy {
        arrayOf(
            binding.tvPwd1,
            binding.tvPwd2,
            binding.tvPwd3,
            binding.tvPwd4
        )
    }

    companion object {
        private const val START_INDEX = 0
    }

    override fun initViews() {
        val b = binding

        b.ivBack.setOnClickListener(
            PrivacyClickListener(this, 4)
        )

        b.etContent.setOnTouchListener(FocusTouchListener())

        b.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field's own text and shadows the Editable parameter; both hold the
                // field's current content.
                val s = binding.etContent.text.toString()
                val len = s.length

                // Fills slot i with the i-th character or clears it. For example, the text "123"
                // shows 1, 2 and 3 and leaves the fourth slot blank. Characters after the fourth
                // are never shown.
                for (i in START_INDEX until 4) {
                    if (i < len) {
                        pwdViews[i].text = try {
                            s[i].toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    } else pwdViews[i].text = ""
                }

                // In set mode the button is enabled only once at least four characters are typed,
                // and no comparison is made here.
                if (mode == 1) {
                    binding.tvConfirm.isEnabled = len >= 4
                } else {
                    // In verify mode the check runs on every change once four or more characters
                    // exist, with no confirm tap. The whole text is compared, so an extra fifth
                    // character makes a four-character stored password fail to match.
                    if (len >= 4) {
                        val safePwd = PrefKeys.personalSpaceSafePwd
                        if (safePwd == s) {
                            // On a match the next screen opens with mode 2 and this screen
                            // finishes, so back navigation does not return to the prompt.
                            startActivity(
                                PrivacySpaceSetPwdActivity::class.java,
                                ModeExtraPutter(2)
                            )
                            finish()
                        } else {
                            // The error hint appears at once, and the posted task runs 300 ms
                            // later on the main thread.
                            b.tvErrorHint.isVisible = true
                            mainHandler().postDelayed(o_2(this@PrivacySpaceSetSecurityActivity, 13), 300L)
                        }
                    }
                }
            }
        })

        b.tvConfirm.setOnClickListener(
            PasswordSaveListener(b, this)
        )

        for (view in pwdViews)
            view.setOnClickListener(ShowKeyboardListener(b, this))
    }

    override fun initData() {
        try {
            // Any failure while styling the status bar is swallowed, so the screen still opens.
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {

        }
        // The content view is the same lazily built binding that every listener uses.
        setContentView(binding.root)
        val b = binding
        if (mode == 1) {
            // Starts disabled to match the empty field before the watcher first runs.
            b.tvConfirm.isEnabled = false
        } else {
            // Verify mode hides the confirm button because the watcher checks automatically, and
            // it changes the label text.
            b.tvConfirm.isVisible = false
            b.tvLabel.setText(R.string.t_enter_security_password)
        }
        // Posted 300 ms after the content view is set.
        mainHandler().postDelayed(j_2(this, 8), 300L)
    }
}
