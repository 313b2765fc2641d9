/*
 * Handles a tap on the speed item at position. It hides the panel, selects that speed if it
 * differs and is in range, then reports the selected speed and logs an analytics event.
 */
package app.clicklisteners

import android.view.View
import app.util3.AnalyticsLogger

class SpeedItemClickListener(
    val adjustSpeed: AdjustSpeedController,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adjustSpeed.hide()

        val oldSpeed = adjustSpeed.selectedIndex
        val newSpeed = position

        if (newSpeed != oldSpeed && position >= 0 && position < adjustSpeed.speedInfoList.size) {
            adjustSpeed.selectedIndex = position
            adjustSpeed.highlightSpeed(position)
        }

        // Read after the update, so an out-of-range position reports the previous speed.
        val speed = adjustSpeed.selectedSpeed
        val callback = adjustSpeed.listener
        callback?.onSpeedSelected(speed)

        val params =
            hashMapOf(
                "value" to speed.name
            )
        AnalyticsLogger.logEvent("play_speed_and", params)
    }

}
