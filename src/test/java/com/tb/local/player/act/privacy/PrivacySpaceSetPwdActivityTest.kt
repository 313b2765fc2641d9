/*
 * Robolectric tests of the vault's pattern and security password screens, covering first set-up,
 * entry by pattern and the forgot path. openVault() starts the vault through Launcher.start from a
 * bare host activity, which chooses set-up or verify mode from the saved secrets. The test then
 * builds whichever activity was started. draw() turns dot numbers into real touch events on
 * GestureUnLockView. Each later screen is built from the intent its previous screen started, and
 * TestSupport.idle with a delay amount lets the screens' delayed steps run.
 */
package com.tb.local.player.act.privacy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tb.local.player.widget.GestureUnLockView
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefKeys
import testing.TestSupport
import kotlin.math.min

@RunWith(RobolectricTestRunner::class)
class PrivacySpaceSetPwdActivityTest {

    /** Opens the vault the way its entry points do (Launcher.start picks the mode), and returns the pattern screen. */
    private fun openVault(): PrivacySpaceSetPwdActivity {
        // A bare Activity is used only as a host whose started intent can be caught and built.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacySpaceSetPwdActivity.Launcher.start(host)
        return open(shadowOf(host).nextStartedActivity)
    }

    /**
     * Building from the caught intent carries over its extras, so the screen opens in the mode the
     * launcher chose.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(PrivacySpaceSetPwdActivity::class.java, intent).setup().get()

    /** Swipes a finger over the given dots of the 3x3 grid (0..8, row by row) and lifts it. */
    private fun draw(activity: PrivacySpaceSetPwdActivity, vararg dots: Int) {
        val view = activity.requireViewById<GestureUnLockView>(R.id.ges_lock)
        // The grid is taken as a square of three cells fitted to the view's shorter side and
        // centred in the longer one.
        val cell = min(view.width, view.height) / 3f
        fun event(action: Int, dot: Int): MotionEvent {
            val t = SystemClock.uptimeMillis()
            // For a 900x1200 view the cell is 300 and the vertical margin is 150. Dot 5 (column
            // 5%3=2, row 5/3=1) lands at x=300*2.5=750 and y=150+300*1.5=600.
            return MotionEvent.obtain(t, t, action, (view.width - cell * 3) / 2 + cell * (dot % 3 + 0.5f),
                (view.height - cell * 3) / 2 + cell * (dot / 3 + 0.5f), 0)
        }
        // The first dot presses down and each later dot moves, and the finger lifts at the last
        // dot's centre, so the view sees one continuous stroke.
        dots.forEachIndexed { i, d -> view.dispatchTouchEvent(event(if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, d)) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, dots.last()))
    }

    private fun alert(activity: Activity) = activity.requireViewById<TextView>(R.id.tv_alert_info)

    @Test
    fun setUpRefusesShortPatternSavesLongOneThenNeedsAPasswordOfFour() {
        // With both secrets empty, the launcher opens the set-up mode.
        PrefKeys.personalSpacePwd = ""
        PrefKeys.personalSpaceSafePwd = ""
        val setPwd = openVault()
        // A stroke of three dots is refused: nothing is saved and the alert changes colour.
        draw(setPwd, 0, 1, 2)
        assertEquals("", PrefKeys.personalSpacePwd)
        assertEquals(Color.parseColor("#FB694F"), alert(setPwd).currentTextColor)

        draw(setPwd, 0, 1, 2, 5)
        // Four dots are saved as the list's text, "[0, 1, 2, 5]".
        assertEquals("[0, 1, 2, 5]", PrefKeys.personalSpacePwd)
        assertEquals(setPwd.getString(R.string.t_set_pwd_suc), alert(setPwd).text.toString())
        // The security step starts only after a delay, as an activity for result with request code
        // 11.
        TestSupport.idle(1_100)
        val step = shadowOf(setPwd).nextStartedActivityForResult
        assertEquals(PrivacySpaceSetSecurityActivity::class.java.name, step.intent.component?.className)
        assertEquals(11, step.requestCode)

        val security = Robolectric.buildActivity(PrivacySpaceSetSecurityActivity::class.java, step.intent).setup().get()
        val confirm = security.requireViewById<TextView>(R.id.tv_confirm)
        // Three digits keep confirm disabled, a click saves nothing, and isPatternSet stays false
        // even though the pattern itself is already saved.
        security.requireViewById<EditText>(R.id.et_content).setText("123")
        assertFalse(confirm.isEnabled)
        confirm.performClick()
        assertEquals("", PrefKeys.personalSpaceSafePwd)
        assertFalse(PrivacySpaceSetPwdActivity.Launcher.isPatternSet())

        security.requireViewById<EditText>(R.id.et_content).setText("1234")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals("1234", PrefKeys.personalSpaceSafePwd)
        assertEquals(PrivacyInfoActivity::class.java.name, shadowOf(security).nextStartedActivity.component?.className)
        assertEquals(Activity.RESULT_OK, shadowOf(security).resultCode)
        // Handing RESULT_OK back to the pattern screen is what makes it finish.
        shadowOf(setPwd).receiveResult(step.intent, Activity.RESULT_OK, null)
        assertTrue(setPwd.isFinishing)
    }

    @Test
    fun entryOpensOnTheRightPatternRejectsAWrongOneAndForgotResetsIt() {
        // Both secrets present, so the launcher opens the verify mode.
        PrefKeys.personalSpacePwd = "[0, 1, 2, 5]"
        PrefKeys.personalSpaceSafePwd = "1234"
        val verify = openVault()
        val lock = verify.requireViewById<GestureUnLockView>(R.id.ges_lock)
        // A wrong pattern shows the alert and disables the grid. After the 2_100 delay the grid is
        // enabled again and the alert is gone.
        draw(verify, 0, 3, 6, 7)
        assertEquals(View.VISIBLE, alert(verify).visibility)
        assertFalse(lock.isEnabled)
        TestSupport.idle(2_100)
        assertTrue(lock.isEnabled)
        assertEquals(View.GONE, alert(verify).visibility)

        // The right pattern opens the vault and closes the pattern screen.
        draw(verify, 0, 1, 2, 5)
        assertEquals(PrivacyInfoActivity::class.java.name, shadowOf(verify).nextStartedActivity.component?.className)
        assertTrue(verify.isFinishing)

        // Forgot asks the security password; the right one opens the pattern screen to set a new pattern.
        val host = openVault()
        host.requireViewById<View>(R.id.tv_forgot_pwd).performClick()
        val asked = shadowOf(host).nextStartedActivity
        assertEquals(PrivacySpaceSetSecurityActivity::class.java.name, asked.component?.className)
        val ask = Robolectric.buildActivity(PrivacySpaceSetSecurityActivity::class.java, asked).setup().get()
        // No confirm click is needed here: a wrong entry shows the error hint as it is typed, and
        // the right one starts the next screen.
        ask.requireViewById<EditText>(R.id.et_content).setText("9999")
        assertEquals(View.VISIBLE, ask.requireViewById<View>(R.id.tv_error_hint).visibility)
        ask.requireViewById<EditText>(R.id.et_content).setText("1234")
        val forgot = open(shadowOf(ask).nextStartedActivity)
        // The pattern screen opened from forgot shows the reset title.
        assertEquals(forgot.getString(R.string.t_reset_pwd), forgot.requireViewById<TextView>(R.id.tv_stp).text.toString())
        draw(forgot, 2, 4, 6, 8)
        assertEquals("[2, 4, 6, 8]", PrefKeys.personalSpacePwd)
        TestSupport.idle(1_100)
        // After the delay both the security screen and the reset screen are finishing.
        assertTrue(ask.isFinishing && forgot.isFinishing)
    }

    @Test
    fun thePatternViewKeepsTheTypeItsLayoutSets() {
        // Builds the attribute set by hand, so the view's constructor alone must keep the "3" it
        // reads.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.type, "3").build()
        assertEquals(3, GestureUnLockView(Robolectric.buildActivity(Activity::class.java).get(), attrs).getType())
    }
}
