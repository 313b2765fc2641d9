/*
 * Coroutine context element that, only on API 26 to 27, forwards an exception to the thread's
 * uncaught-exception pre-handler; on other versions it does nothing. The reflective lookup runs on
 * the first call only. preHandler holds this as a not-yet-looked-up marker, and afterwards the
 * Method or null.
 */
package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import lc.w_2

class UncaughtPreHandlerHandler : AbstractCoroutineContextElement(w_2.a_2.c), w_2 {
    /**
     * Example: if the lookup finds nothing, null is stored. Later calls see null rather than this,
     * so the lookup is not retried and nothing is invoked.
     */
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            var candidate = preHandler
            val method =
                if (candidate === this) {
                    // Looked up once and cached; null when missing or not public static.
                    val value = try {
                        val method =
                            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        method.takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                    } catch (e: Throwable) {
                        null
                    }
                    preHandler = value
                    value
                } else candidate as Method?
            (method?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
