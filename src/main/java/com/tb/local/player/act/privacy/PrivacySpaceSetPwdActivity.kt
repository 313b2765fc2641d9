/*
 * Drives the gesture-pattern screen that sets, checks or resets the private-space password. Its
 * behaviour is chosen by the mode extra, which is read once from the intent. Launcher picks mode 1
 * when both stored passwords exist and mode 0 otherwise. initData lays out the texts for the mode,
 * and each finished gesture goes through the result listener to checkPattern or setNewPattern,
 * which compare with or write PrefKeys.personalSpacePwd. In mode 3 the stage field moves from 0 to
 * 1 once the old pattern matches, so the next gesture sets the new one.
 */
package com.tb.local.player.act.privacy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ui.base.SimpleMvpActivity
import app.clicklisteners.OnClickActionDispatcher
import com.applovin.exoplayer2.f.o_2
import com.tb.local.player.widget.GestureUnLockView
import com.tb.local.player.widget.LexendTextView
import app.binding.PrivacySetPwdBinding
import iplayer.video.mdisk.terabox.com.R
import prefs.PrefKeys
import app.util3.startActivity
import app.privacy.vault.ModeExtraPutter

class PrivacySpaceSetPwdActivity : SimpleMvpActivity() {

    companion object {

        /**
         * Mode used when the intent has no mode extra and when Launcher finds no pattern set.
         */
        private const val DEFAULT_MODE = 0

        //0：设置密码 1：进入时验证密码 2：重置密码 3：先验证原密码，再设置新密码

        fun checkPattern(activity: PrivacySpaceSetPwdActivity, list: List<*>) {
            // Compares the drawn pattern in its toString form with the stored string. For a
            // standard Kotlin list, points 0, 1, 2, 5 compare as "[0, 1, 2, 5]", so the order of
            // the points matters.
            val binding = activity.binding
            val input = list.toString()
            // On a mismatch, input is locked and the hint is shown for 2000 ms; the delayed task
            // then unlocks the view, clears the drawing and hides the hint again.
            if (input != PrefKeys.personalSpacePwd) {
                binding.gesLock.controller?.showError()
                binding.gesLock.setEnabled(false)
                binding.tvAlertInfo.setVisibility(View.VISIBLE)
                activity.mainHandler().postDelayed({
                    binding.gesLock.setEnabled(true)
                    binding.gesLock.controller?.reset()
                    binding.tvAlertInfo.setVisibility(View.GONE)
                }, 2000L)
            } else if (activity.mode == 1) {
                activity.startActivity(PrivacyInfoActivity::class.java)
                activity.finish()
            } else if (activity.mode == 3 && activity.stage == 0) {
                activity.stage = 1
                val stageBinding = activity.binding
                stageBinding.tvForgotPwd.setVisibility(View.GONE)
                stageBinding.tvFunDesc.setVisibility(View.VISIBLE)
                val tvAlertInfo = stageBinding.tvAlertInfo
                tvAlertInfo.setVisibility(View.VISIBLE)
                stageBinding.tvStp.setText(R.string.t_reset_pwd)
                tvAlertInfo.setText(R.string.t_set_pwd_connect_hint)
                tvAlertInfo.setTextColor(Color.parseColor("#595959"))
                stageBinding.gesLock.controller?.reset()
            }
        }

        /**
         * Patterns with fewer than 4 points are rejected: only the hint color changes and the
         * drawing is cleared, so a 3-point pattern saves nothing. With 4 or more points the
         * pattern is stored in toString form and the lock is disabled, so no further input
         * arrives.
         */
        fun setNewPattern(activity: PrivacySpaceSetPwdActivity, list: List<*>) {
            if (list.size < 4) {
                val binding = activity.binding
                binding.tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                binding.gesLock.controller?.reset()
            } else {
                val binding = activity.binding
                binding.tvAlertInfo.setTextColor(Color.parseColor("#51D066"))
                binding.tvAlertInfo.setText(R.string.t_set_pwd_suc)
                // Posts o_2(activity, 12) to run one second after the success message appears.
                activity.mainHandler().postDelayed(o_2(activity, 12), 1000L)
                PrefKeys.personalSpacePwd = list.toString()
                activity.binding.gesLock.setEnabled(false)
            }
        }
    }

    object Launcher {

        fun start(activity: Activity) {
            // The user is sent to verify only when both the pattern and the safe password are
            // stored; otherwise setup starts in the default mode.
            if (isPatternSet()) {
                startWithMode(activity, 1)
            } else {
                startWithMode(activity, DEFAULT_MODE)
            }
        }

        /**
         * The mode travels as the "mode" extra that the mode property reads.
         */
        fun startWithMode(activity: Activity, mode: Int) {
            activity.startActivity(PrivacySpaceSetPwdActivity::class.java) {
                it.putExtra("mode", mode)
            }
        }

        fun isPatternSet(): Boolean {
            return PrefKeys.personalSpacePwd.isNotEmpty() && PrefKeys.personalSpaceSafePwd.isNotEmpty()
        }
    }

    /**
     * Inflates the layout and checks each required view in turn. missingId tracks the view being
     * looked up, so the exception names the first one that is absent. tv_title is required but not
     * stored in the binding.
     */
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_privacy_set_pwd, null, false)
        var missingId = R.id.ges_lock
        val gesLock = ViewBindings.findChildViewById<GestureUnLockView>(root, R.id.ges_lock)
        if (gesLock != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.tv_alert_info
                val tvAlertInfo = ViewBindings.findChildViewById<TextView>(root, R.id.tv_alert_info)
                if (tvAlertInfo != null) {
                    missingId = R.id.tv_forgot_pwd
                    val tvForgotPwd = ViewBindings.findChildViewById<TextView>(root, R.id.tv_forgot_pwd)
                    if (tvForgotPwd != null) {
                        missingId = R.id.tv_fun_desc
                        val tvFunDesc = ViewBindings.findChildViewById<TextView>(root, R.id.tv_fun_desc)
                        if (tvFunDesc != null) {
                            missingId = R.id.tv_stp
                            val tvStp = ViewBindings.findChildViewById<LexendTextView>(root, R.id.tv_stp)
                            if (tvStp != null) {
                                missingId = R.id.tv_title
                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) != null) {
                                    return@lazy PrivacySetPwdBinding(
                                        root as ConstraintLayout,
                                        gesLock,
                                        ivBack,
                                        tvAlertInfo,
                                        tvForgotPwd,
                                        tvFunDesc,
                                        tvStp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Read lazily from the intent, so the mode stays fixed for the life of this instance; an
     * absent extra gives DEFAULT_MODE.
     */
    val mode by lazy { intent.getIntExtra("mode", DEFAULT_MODE) }

    // 模式 3 下：0 校验原密码，1 设置新密码
    var stage = 0

    override fun initViews() {
        binding.apply {
            ivBack.setOnClickListener(OnClickActionDispatcher(this@PrivacySpaceSetPwdActivity, 2))
            gesLock.setOnResultListener {
                // Modes outside 0 to 3 match no branch, so their gestures are ignored.
                when (mode) {
                    DEFAULT_MODE, 2 -> {
                        // 设置新密码
                        setNewPattern(this@PrivacySpaceSetPwdActivity, it)
                    }

                    1 -> {
                        // 校验原密码
                        checkPattern(this@PrivacySpaceSetPwdActivity, it)
                    }

                    // In mode 3 the same listener serves both steps and chooses between them by
                    // stage.
                    3 -> {
                        // 先校验原密码，再设置新密码
                        if (stage == 0) {
                            checkPattern(this@PrivacySpaceSetPwdActivity, it)
                        } else {
                            setNewPattern(this@PrivacySpaceSetPwdActivity, it)
                        }
                    }
                }
            }
            tvForgotPwd.setOnClickListener {
                // 忘记密码：先校验安全密码，通过后以模式 2 设置新密码
                startActivity(PrivacySpaceSetSecurityActivity::class.java, ModeExtraPutter(2))
            }
        }
    }

    /**
     * Only a RESULT_OK with request code 11 or 12 closes this screen; any other result leaves it
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == 11 || requestCode == 12)) {
            finish()
        }
    }

    override fun initData() {
        runExtraSetup()
        setContentView(binding.root)
        binding.apply {
            // Modes 1 and 3 preload the error text and color but keep them hidden, so checkPattern
            // only has to toggle visibility on a mismatch. Modes 0 and 2 show the function
            // description instead, and mode 2 also retitles the step as a reset.
            when (mode) {
                0 -> {
                    tvFunDesc.setVisibility(View.VISIBLE)
                }

                1 -> {
                    tvStp.setText(R.string.t_please_enter_the_password)
                    tvAlertInfo.setText(R.string.t_enter_error_pwd_hint)
                    tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                    tvAlertInfo.setVisibility(View.GONE)
                    tvForgotPwd.setVisibility(View.VISIBLE)
                }

                2 -> {
                    tvStp.setText(R.string.t_reset_pwd)
                    tvFunDesc.setVisibility(View.VISIBLE)
                }

                3 -> {
                    tvStp.setText(R.string.t_please_enter_the_password)
                    tvAlertInfo.setText(R.string.t_enter_error_pwd_hint)
                    tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                    tvAlertInfo.setVisibility(View.GONE)
                    tvForgotPwd.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
