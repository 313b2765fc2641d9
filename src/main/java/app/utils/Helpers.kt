/*
 * Groups unrelated static helpers: string building and formatting, map filling, integer sums and
 * flags, and two int-to-name lookups. It also implements create from ComponentRegistrar by
 * delegating to FirebaseDynamicLinkRegistrar. Two logging helpers pass a message built from their
 * arguments to other classes.
 */
package app.utils

import com.chartboost.sdk.impl.f6_2
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.inmobi.media.go
import com.inmobi.media.hp
import com.mbridge.msdk.foundation.tools.y_2
import components.ComponentContainer
import components.ComponentRegistrar
import java.util.HashMap

object Helpers : ComponentRegistrar {
    
    fun reportError(exception: Exception, config: go) {
        config.a(hp(exception))
    }
    
    fun logMessage(prefix: String, value: Int, tag: String) {
        // The message is prefix followed by value, so "n=" and 5 give "n=5".
        y_2.a(tag, "$prefix$value")
    }
    
    fun logException(format: String, key: String, prefix: String, exception: Exception, tag: String) {
        // The message is prefix followed by the exception's toString.
        f6_2.b(tag, "$prefix$exception")
    }
    
    fun <T> HashMap<String, T>.putAllEntries(
        value1: T,
        key1: String,
        value2: T,
        key2: String,
        value3: T,
        key3: String,
        value4: T,
        key4: String
    ) {
        // Entries are put in order, so a key repeated later keeps the later value.
        put(key1, value1)
        put(key2, value2)
        put(key3, value3)
        put(key4, value4)
    }
    
    fun StringBuilder.flushBuilder(text: String, output: StringBuilder, newPrefix: String): StringBuilder {
        // The receiver keeps its content and also gets text; output receives that whole content,
        // and the caller continues with a new builder that starts with newPrefix.
        append(text)
        output.append(toString())
        return StringBuilder(newPrefix)
    }

    fun formatWith(args: Array<Any?>, count: Int, format: String, key: String): String {
        // Only the first count args are passed; copyOf pads with nulls, so count 3 on two args
        // adds a trailing null, and a negative count throws.
        return java.lang.String.format(format, *args.copyOf(count))
    }

    fun StringBuilder.appendAll(a: String, b: String, c: String, d: String): String {
        append(a)
        append(b)
        append(c)
        append(d)
        // Returns the builder's whole content, including text it held before the call.
        return toString()
    }
    
    override fun create(container: ComponentContainer): Any? {
        return FirebaseDynamicLinkRegistrar.a(container)
    }

    fun sumInts(base: Int, type: Int, a: Int, b: Int): Int {
        // A plain sum; overflow wraps around.
        return base + type + a + b
    }
    
    fun counterSuffix(value: Int): String {
        // Values outside 1 to 6 throw NullPointerException.
        return when (value) {
            1 -> "_fstec"
            2 -> "_fsntc"
            3 -> "_tsns"
            4 -> "_fr_tot"
            5 -> "_fr_slo"
            6 -> "_fr_fzn"
            else -> throw NullPointerException()
        }
    }

    fun Int.stateName(): String {
        // Values outside 1 to 6 return the text "null", not a null reference.
        return when (this) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    /**
     * For "a", 2 and "b" the result is "a2b".
     */
    fun concat(args: String, type: Int, key: String): String = "$args$type$key"
    
    fun concatAll(a: String, b: String, c: String, d: String, e: String): String = "$a$b$c$d$e"
    
    fun combineFlags(flagsA: Int, flagsB: Int, flagsC: Int): Int {
        // Bit 7 (value 128) is always set, so 1, 2 and 4 give 135.
        return flagsA or flagsB or flagsC or 0 or (1 shl 7)
    }
}
