/*
 * Turns raw device angles into right-angle orientations and switches the player activity between
 * sensor portrait and sensor landscape. The shared state is kept in OrientationController:
 * orientationLocked stops all handling, and lastOrientation holds the last snapped angle, with -1
 * meaning no reading yet. A rotation is requested only when the snapped angle changes and the
 * system auto-rotate setting is on.
 */
package app.clicklisteners

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import ads.loader.AppConfig
import com.tb.iplayer.VideoPlayActivity

class AutoRotateListener(

    val controller: OrientationController,

    activity: VideoPlayActivity

) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {



    @SuppressLint("SourceLockedOrientationActivity")

    override fun onOrientationChanged(degrees: Int) {

        if (controller.orientationLocked) return
        if (degrees == ORIENTATION_UNKNOWN) return

        // Snap the sensor angle to a right angle; angles between the snap ranges are ignored.
        val orientation = when (degrees) {
            in 81..<100 -> 90
            in 171..<190 -> 180
            in 261..<280 -> 270
            in 10..350 -> return
            else -> 0
        }

        // The first reading is only recorded, so nothing rotates on it. For example, 95 snaps to
        // 90, 355 snaps to 0, and 45 was dropped by the return above.
        if (controller.lastOrientation == -1) {
            controller.lastOrientation = orientation
            return
        }

        if (controller.lastOrientation == orientation) {
            return
        }

        // If the setting can't be read, rotation is treated as on.
        val autoRotateOn = try {
            Settings.System.getInt(
                controller.activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            ) != 0
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }

        // lastOrientation is left unchanged here, so the same change still counts as new once
        // auto-rotate is turned on.
        if (!autoRotateOn) return

        controller.lastOrientation = orientation

        val currentOrientation = controller.activity.resources.configuration.orientation

        // Sensor variants let either portrait direction, or either landscape direction, follow the
        // device. A request is made only when the configuration differs.
        when (orientation) {
            0, 180 -> {
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            }

            90, 270 -> {
                if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }

        if (AppConfig.debug) {
            Log.i("network_disk", "onOrientationChanged result $orientation")
        }
    }

}
