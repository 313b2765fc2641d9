/*
 * Contract for an object that exposes a FrameLayout view and a release call.
 */
package app.download.list

import android.widget.FrameLayout

interface PlayerContainer {
    val view: FrameLayout
    fun release()
}
