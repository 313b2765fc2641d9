/*
 * Two ways to open a reflected member for Gson. setAccessible can throw a RuntimeException when a
 * newer JVM's module system refuses access.
 */
package reflect

import com.google.gson.JsonIOException
import java.lang.reflect.AccessibleObject

/** Makes a member accessible with setAccessible. */
class LegacyReflectionAccessor : ReflectionAccessor() {
    override fun makeAccessible(accessibleObject: AccessibleObject) {
        // A refusal propagates as the raw RuntimeException.
        accessibleObject.isAccessible = true
    }
}

/** As the legacy accessor, but a refused member fails with a JsonIOException that names it. */
class ModernReflectionAccessor : ReflectionAccessor() {
    override fun makeAccessible(accessibleObject: AccessibleObject) {
        try {
            accessibleObject.isAccessible = true
        } catch (e: RuntimeException) {
            // The original exception is kept as the cause.
            throw JsonIOException("Couldn't make $accessibleObject accessible", e)
        }
    }
}
