/*
 * Shows custom toasts over the current foreground activity, taken from ActivityLifecycleTracker's
 * weak reference and skipped when that activity is gone or destroyed. The string-resource helpers
 * resolve text through that activity, pick a view type and all end in showCustomToast, which
 * builds the ToastView and hands it to a platform Toast. A queue, a main-thread handler and a
 * dismiss runnable hold state for dismissing queued views.
 */
package app.util3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import app.ui.ActivityLifecycleTracker
import iplayer.video.mdisk.terabox.com.R
import java.util.concurrent.LinkedBlockingQueue

object ToastManager {

    val toastQueue = LinkedBlockingQueue<ToastView>()

    val topActivity: Activity?
        get() {
            val activityWeakRef = ActivityLifecycleTracker.currentActivity
            val activity = activityWeakRef?.get()
            // A destroyed activity counts as absent, so every show method returns without showing
            // anything.
            return if (activity == null || activity.isDestroyed) {
                null
            } else activity
        }

    val topActivityView: View?
        get() {
            val activity = topActivity ?: return null
            // Returns the root view the activity placed in its content frame, or null if the
            // lookup throws.
            return try {
                activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            } catch (e: Exception) {
                null
            }
        }


    /**
     * 居中提示
     * @param resId Int
     */
    fun showCenterToast(@StringRes resId: Int) {
        val activity = topActivity ?: return
        val string = activity.resources.getString(resId)
        // Shows the text alone, without the icon that showToast adds.
        showCustomToast(TextToast(string).apply {
            duration = 17
        })
    }

    /**
     * 展示成功提示
     * @param resId Int
     */
    fun showSuccessToast(@StringRes resId: Int) {
        val activity = topActivity ?: return
        showToast(1, activity.resources.getString(resId))
    }

    /**
     * 展示失败提示
     * @param resId Int
     */
    fun showFailureToast(@StringRes resId: Int) {
        val activity = topActivity ?: return
        showToast(0, activity.resources.getString(resId))
    }

    /**
     * 展示提示
     * @param type Int === 0:失败  1:成功  其他:警告
     * @param message String
     */
    fun showToast(type: Int, message: String) {
        // Type 0 maps to the failure icon, 1 to success, and any other value, such as 2 or -1, to
        // the warning icon.
        val iconRid = when (type) {
            0 -> {
                //失败
                R.mipmap.ic_toast_failed
            }
            1 -> {
                //成功
                R.mipmap.ic_toast_success
            }
            else -> {
                //警告
                R.mipmap.ic_toast_warning
            }
        }
        showCustomToast(IconToast(message, iconRid))
    }


    /**
     * 展示自定义布局toast
     * @param toastView ToastView
     */
    fun showCustomToast(toastView: ToastView) {
        val activity = topActivity ?: return
        val application = activity.applicationContext
        // The view is built with the activity context, while the Toast itself gets the application
        // context.
        val toast = Toast(application)
        toast.view = toastView.createView(activity, null)
        val gravity = toastView.getGravity()
        // Gravity 0 keeps the platform's default position; any other value places the toast with
        // zero offsets.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0)
        }
        toast.show()
    }


    val mainHandler = Handler(Looper.getMainLooper())

    val dismissRunnable = Runnable {
        // Drops every pending callback on the main handler, then takes the oldest queued view and
        // dismisses it; take blocks while the queue is empty.
        mainHandler.removeCallbacksAndMessages(null)
        toastQueue.take().dismiss()
    }

    init {
        Thread {

        }
    }

}
