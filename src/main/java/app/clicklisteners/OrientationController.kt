/*
 * Holds the lock flag and last angle that its own AutoRotateListener reads and updates.
 */
package app.clicklisteners

import com.tb.iplayer.VideoPlayActivity

class OrientationController(val activity: VideoPlayActivity) {

    var orientationLocked =false

    var lastOrientation = -1

    val listener = AutoRotateListener(this, activity)

}
