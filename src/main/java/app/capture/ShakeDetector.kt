/*
 * Turns three-axis sensor readings into a one-time shake response. Each event's magnitude is
 * measured in units of Earth gravity and compared against 2.3. On a strong enough reading, and
 * only while the settings checks pass, a ViewTaskRunnable built from the listener's extra string
 * is submitted to an executor. The shared ShakeState.shakeHandled flag stops later shakes from
 * submitting again.
 */
package app.capture

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.applovin.exoplayer2.a.n_2
import com.applovin.exoplayer2.ui.ViewTaskRunnable

import kotlin.math.sqrt

import v0.l0_2
import v0.r_2

/**
 * Shake detector
 */
class ShakeDetector : SensorEventListener {
	/**
	 * Despite its declared type, this must be an n_2 object. Any other ShakeListener makes the
	 * cast below throw ClassCastException on the first strong reading.
	 */
	var listener: ShakeListener? = null
	
	override fun onSensorChanged(event: SensorEvent) {
		listener?.let {
			val values = event.values
			val x = values[0]
			val y = values[1]
			val z = values[2]
			val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
			val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
			val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
			// For example, a reading of (0, 0, 9.81) gives about 1.0 g. A reading of (20, 10,
			// 9.81) gives about 2.5 g, which passes the 2.3 threshold.
			val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
			if (gForce > 2.3) {
				val callback = it as n_2
				val settings = callback.target as com.facebook.internal.n_2?
				val appId = callback.extra as String
				// A null target counts as disabled, so no task is submitted.
				val eventsEnabled = settings != null && settings.h
				l0_2.c()
				val settingEnabled = l0_2.h.a()
				if (eventsEnabled && settingEnabled && !ShakeState.shakeHandled) {
					// The flag is set before the task is submitted. No further task is submitted
					// until something resets the flag.
					ShakeState.shakeHandled = true
					r_2.c().execute(ViewTaskRunnable(appId, 2))
				}
			}
		}
	}
	
	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
	
	
	interface ShakeListener
}
