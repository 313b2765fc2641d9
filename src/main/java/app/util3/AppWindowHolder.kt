package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import lazyutil.LazyUtils

@SuppressLint("StaticFieldLeak")
internal class AppWindowHolder(val context: Context) {
    val windowManager by LazyUtils.lazyValue {
        // Uses the application context, not the caller's. The manager is fetched on first access.
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
