/*
 * Checks that a CircleProgressView that is added, removed and added again to a window is still
 * rotating 250 ms later.
 */
package com.tb.local.player.widget

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class CircleProgressViewTest {
    @Test
    fun theLoadingRingTurnsAgainOnceItsViewIsBackInTheWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val ring = CircleProgressView(activity, null)
        parent.addView(ring)
        // Detaching and re-attaching is the case under test; a ring added only once would not
        // exercise it.
        parent.removeView(ring)
        parent.addView(ring)
        TestSupport.idle(250)
        assertNotEquals(0f, ring.rotation)
    }
}
