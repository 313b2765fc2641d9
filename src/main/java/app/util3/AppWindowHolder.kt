/*
 * Looks up the WindowManager through the application context on first access, then reuses it.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager

@SuppressLint("StaticFieldLeak")
internal class AppWindowHolder(val context: Context) {
    val windowManager by lazy {
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
