/*
 * Builds the main-thread dispatcher around a Handler made by createHandler. If that construction
 * throws, runCatching leaves mainDispatcher null.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

private val mainDispatcher: ChoreographerDispatcher? = runCatching { TaskEvent(createHandler(Looper.getMainLooper())) }.getOrNull()

/**
 * On API 28 and above, calls Handler.createAsync by reflection. Older versions try the (Looper,
 * Callback, Boolean) constructor with async set to true, and fall back to a plain Handler only
 * when that constructor is missing; other reflection failures propagate.
 */
@VisibleForTesting
internal fun createHandler(looper: Looper): Handler =
    if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        Handler(looper)
    }
