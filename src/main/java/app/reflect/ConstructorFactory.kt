/*
 * Chooses how Gson builds an empty instance of a requested type before filling it. get tries, in
 * order, an InstanceCreator registered for the exact type, one registered for the raw class, the
 * class's own no-argument constructor, a set of collection and map cases for interfaces and
 * abstract types, and finally FallbackConstructor. The first match wins, so a registered creator
 * overrides everything else, and a concrete class with a no-argument constructor never reaches the
 * collection cases. Each wrapper returned keeps the full generic Type, so creators see the type
 * arguments.
 */
package app.reflect

import app.events2.EventHelpers
import app.history.PlayHistoryUpdater
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import maps.ParameterizedMapConstructor
import reflect.ReflectionAccessor
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

class ConstructorFactory(
    val instanceCreators: Map<Type, InstanceCreator<*>>
) {

    val accessor: ReflectionAccessor = ReflectionAccessor.impl

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(typeToken: TypeToken<T>): ObjectConstructor<T> {
        val type = typeToken.type
        val rawType = typeToken.rawType
        // Exact-type lookup comes first, so a creator registered for List<String> beats one
        // registered for List.
        val creator = instanceCreators[type]
        if (creator != null) {
            return CreatorWrapper(creator, type) as ObjectConstructor<T>
        }
        val rawCreator = instanceCreators[rawType]
        if (rawCreator != null) {
            // Matched by raw class, but the full generic type is still passed to the creator.
            return RawCreatorWrapper(rawCreator, type) as ObjectConstructor<T>
        }
        try {
            // Interfaces such as List declare no constructors, so this throws
            // NoSuchMethodException and control falls through to the collection and map cases
            // below.
            val constructor = rawType.getDeclaredConstructor()
            if (!constructor.isAccessible) {
                accessor.makeAccessible(constructor)
            }
            return DefaultConstructor(constructor) as ObjectConstructor<T>
        } catch (ignore: NoSuchMethodException) {
        }
        // Special-case collections and maps which GSON creates in a nonstandard way
        if (MutableCollection::class.java.isAssignableFrom(rawType)) {
            // Specific subtypes are tested before MutableSet, because SortedSet and EnumSet are
            // also sets and would otherwise take the general set branch.
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                return EventHelpers() as ObjectConstructor<T>
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                return EnumSetConstructor(type) as ObjectConstructor<T>
            } else if (MutableSet::class.java.isAssignableFrom(rawType)) {
                return PlayHistoryUpdater as ObjectConstructor<T>
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                return QueueConstructor as ObjectConstructor<T>
            } else {
                // Any other collection, such as List<String> or Collection<Int>, gets a fresh
                // ArrayList.
                return ObjectConstructor { ArrayList<Any?>() } as ObjectConstructor<T>
            }
        } else if (MutableMap::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap extends both ConcurrentMap and SortedMap, so it must be
            // tested first.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                return ConcurrentNavigableMapConstructor<Any, Any?>() as ObjectConstructor<T>
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                return ObjectConstructor { ConcurrentHashMap<Any, Any?>() } as ObjectConstructor<T>
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                return ObjectConstructor { TreeMap<Any, Any>() } as ObjectConstructor<T>
            } else if (type is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeToken.get(type.actualTypeArguments[0]).rawType
                )
            ) {
                // Reached only for a parameterized map whose key is not a String, for example
                // Map<Int, User>; raw Map and Map<String, X> fall to the LinkedTreeMap branch.
                return ParameterizedMapConstructor<Any, Any?>() as ObjectConstructor<T>
            } else {
                return ObjectConstructor { com.google.gson.internal.LinkedTreeMap<Any, Any>() } as ObjectConstructor<T>
            }
        }
        // Reached when no creator, no no-argument constructor and no collection or map case
        // applies.
        return FallbackConstructor(rawType, type) as ObjectConstructor<T>
    }

    /**
     * Describes the factory by its registered creators only.
     */
    override fun toString(): String {
        return instanceCreators.toString()
    }

    /**
     * Used for creators registered under the exact requested type.
     */
    private class CreatorWrapper(
        private val creator: InstanceCreator<*>,
        private val type: Type?
    ) : ObjectConstructor<Any?> {

        /**
         * Each call delegates to the creator.
         */
        override fun construct(): Any? {
            return creator.createInstance(type)
        }
    }

    /**
     * Used for creators registered under the raw class; it still forwards the full type.
     */
    private class RawCreatorWrapper(
        private val creator: InstanceCreator<*>,
        private val type: Type?
    ) : ObjectConstructor<Any?> {

        override fun construct(): Any? {
            // Each call delegates to the creator, so each construct call may yield a new instance.
            return creator.createInstance(type)
        }
    }
}
