/*
 * Gson ObjectConstructor implementations for deserialization. One calls a no-argument constructor,
 * one makes an empty EnumSet of the declared enum, one makes an empty ConcurrentSkipListMap, and
 * one always throws JsonIOException; AndroidVersion reads the SDK level once.
 */
package app.reflect

import android.os.Build
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.ConcurrentSkipListMap

object AndroidVersion {
    @JvmField val sdkInt: Int = Build.VERSION.SDK_INT
}

class DefaultConstructor(private val constructor: Constructor<*>) : ObjectConstructor<Any?> {
    override fun construct(): Any? = constructor.newInstance()
}

class EnumSetConstructor(private val type: Type) : ObjectConstructor<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        // For EnumSet<Color> this reads Color; a raw or wildcard EnumSet type has no element
        // class, so the call throws.
        val element = (type as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: throw JsonIOException("Invalid EnumSet type: $type")
        return EnumSet.noneOf(element as Class<Nothing>)
    }
}

class ConcurrentNavigableMapConstructor<K, V> : ObjectConstructor<Any?> {
    override fun construct(): Any? = ConcurrentSkipListMap<K, V>()
}

class FallbackConstructor(private val rawType: Class<*>, private val type: Type) : ObjectConstructor<Any?> {
    override fun construct(): Any? = throw JsonIOException("Unable to create an instance of $type ($rawType)")
}
