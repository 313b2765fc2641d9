/*
 * Callback that ActivityLifecycleTracker invokes each time an activity resumes.
 */
package app.ui

import android.app.Activity

interface ActivityReadyListener {
    fun onActivityReady(activity: Activity)
}
