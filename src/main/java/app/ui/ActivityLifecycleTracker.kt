/*
 * Application-wide lifecycle hook that counts started activities, keeps a weak reference to the
 * last resumed one, notifies one optional listener on each resume, and forwards resume and pause
 * to the Adjust SDK.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import java.lang.ref.WeakReference

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The count rises on each start and falls on each stop, so zero means every started
        // activity has since stopped.
        startedCount = startedCount + 1
    }

    override fun onActivityResumed(activity: Activity) {
        // The reference is held weakly so the tracker does not keep a finished activity alive.
        currentActivity = WeakReference<Activity>(activity)
        if (activityListener != null) {
            activityListener!!.onActivityReady(activity)
        }

        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount = startedCount - 1
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    @JvmField
    var activityListener: ActivityReadyListener? = null

    @JvmField
    var startedCount = 0

    @JvmField
    var currentActivity: WeakReference<Activity>? = null
}
