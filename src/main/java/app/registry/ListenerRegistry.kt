/*
 * Process-wide holder for a debug flag, a list of pending callbacks and a set of listeners; the
 * set is a CopyOnWriteArraySet and the list a plain ArrayList.
 */
package app.registry

import androidx.annotation.RestrictTo
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ListenerRegistry {
    val TAG: String = ListenerRegistry::class.java.canonicalName
    var debugEnabled = false
    val pendingCallbacks = ArrayList<Any>()
    val listeners = CopyOnWriteArraySet<Any>()

    class ParamSet(val name: String, params: HashMap<String, String>) {
        var params: Map<String, String> = params
    }
}
