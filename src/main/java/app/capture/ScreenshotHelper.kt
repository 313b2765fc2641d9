/*
 * Captures a view's current drawing as a Base64 string of a low-quality JPEG. ViewCaptureTask is a
 * Callable, so an executor or future can run the capture. It holds the view only weakly. The
 * helper itself keeps a weak activity reference, a main-looper handler, an optional timer and a
 * saved path, and the capture task uses none of these.
 */
package app.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.Callable

class ScreenshotHelper(activity: Activity) {
	
	companion object {
		val className: String = ScreenshotHelper::class.java.canonicalName ?: ""
	}
	
	/**
	 * Weak, so that holding this helper does not keep a finished activity from being garbage
	 * collected.
	 */
	val activityRef: WeakReference<Activity> = WeakReference(activity)
	var savedPath: String? = null
	var timer: Timer? = null
	val mainHandler: Handler = Handler(Looper.getMainLooper())
	
	class ViewCaptureTask(view: View) : Callable<String> {
		val viewRef: WeakReference<View> = WeakReference(view)
		
		override fun call(): String? {
			val view = viewRef.get()
			// A collected view, or one with zero width or height, yields an empty string rather
			// than null. Bitmap.createBitmap rejects zero dimensions, so this check also stops it
			// from throwing.
			if (view == null || view.width == 0 || view.height == 0) return ""
			
			// Create bitmap and draw view
			val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
			// RGB_565 stores two bytes per pixel and has no alpha, so transparent areas come out
			// opaque.
			view.draw(Canvas(bitmap))
			
			// Convert to JPEG format with low quality (10)
			val byteArrayOutputStream = ByteArrayOutputStream()
			bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
			// NO_WRAP keeps the whole encoding on one line, with no inserted line breaks.
			return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
		}
	}
}
