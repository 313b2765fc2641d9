/*
 * Implements a batch of unrelated callback interfaces in one class, where the number passed as
 * kind picks which branch each shared method runs, and methods with a single implementation ignore
 * kind. Bundle restorers rebuild objects from keyed Bundle fields. apply runs a database query,
 * reads a cursor value or serializes a message. d reads a JSON object into an r_2 value, and f
 * reacts to an enabled flag by setting a flag, scheduling a task or gathering report files.
 * Instances hold no state beyond kind, so the calls need no particular order.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader

import com.applovin.exoplayer2.ax
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.m.o_2
import com.facebook.internal.e0_2
import com.facebook.internal.k_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentRegistrar

import e8.i_2

import i2.p_2

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import m2.o0_2
import m2.s1_2

import org.json.JSONArray

import r4.q_2

import r6.c0_2
import r6.r_2

import v0.l0_2

// One class serving many callback interfaces; [kind] selects the behaviour of each shared method.
class h_2(@JvmField val kind: Int) : Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2,
    k_2.a_2, p_2.a_2<Any?, Any?>, m2.h_2.a_2<m2.h_2>, s2.f_2.a_2.a_3, s2.l_2, f8.f_2.a_2<Context>, j6.f_2,
    s6.a_2.a_3<Any>, y1.e<Any?, Any?>, OnUserEarnedRewardListener, nc.b_2, q_2.a_2<Any?> {

    /**
     * source is not kept; only kind decides behaviour.
     */
    constructor(source: n2.b_2.a_2?, kind: Int) : this(kind)

    /**
     * Both branches make the same call, passing this instance along with the uri and map, so the
     * result does not depend on kind.
     */
    override fun a(uri: Uri?, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            2 -> b0_2.a(this, uri, map)
            else -> b0_2.a(this, uri, map)
        }
    }

    /**
     * Dispatches on kind: 10 queries a database, 11 reads one value from a cursor, and every other
     * kind serializes the argument into a byte array; each branch casts o to the type it needs, so
     * an argument of the wrong type fails with ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            10 -> {
                val database = o as SQLiteDatabase
                // The query joins transport_contexts with events and keeps only contexts
                // referenced by at least one event, with DISTINCT removing repeats when several
                // events share a context; the cursor and g_2(10) go to p_2.r, whose result is cast
                // to List.
                return p_2.r(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ), g_2(10)
                ) as List<*>
            }
            11 -> {
                val cursor = o as Cursor
                // Reads only the first column of the next row; a cursor with no rows left returns
                // null instead of a value.
                return if (!cursor.moveToNext()) null else cursor.getLong(0)
            }
            else -> {
                val message = o as i_2
                try {
                    // The buffer is sized up front from message.f() and message.g then writes into
                    // an output wrapped around it; a nonzero output.U() afterwards is reported as
                    // an IllegalStateException, per its message that less was written than
                    // expected.
                    val size = message.f()
                    val bytes = ByteArray(size)
                    val output = com.google.protobuf.i_2.a_2(bytes, size)
                    message.g(output)
                    if (output.U() != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    // Any IOException during writing is rethrown as a RuntimeException whose text
                    // comes from message.n("byte array") and whose cause is the original
                    // exception.
                    throw RuntimeException(message.n("byte array"), e)
                }
            }
        }
    }

    /**
     * Returns the registrar's component list unchanged.
     */
    override fun b(registrar: ComponentRegistrar) = registrar.components

    /**
     * Ignores the uri and the header map and returns the same single-extractor array as g().
     */
    override fun c(uri: Uri, map: Map<String, List<String>>): Array<s2.h_2> {
        return g()
    }

    /**
     * kind 2 takes its extractors from d_2.i(); every other kind uses a_2.b().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            2 -> com.applovin.exoplayer2.e.e.d_2.i()
            else -> com.applovin.exoplayer2.e.i.a_2.b()
        }
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any {
        // Keys may come in any order, unknown keys are skipped, and a repeated key keeps its last
        // value.
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: c0_2? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> frames = s6.a_2.d(reader, b_2(20))
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects every absent required field before failing so the message names all of them,
        // e.g. an object holding only importance gives "Missing required properties: name frames".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing = missing + " importance"
        }
        if (frames == null) {
            missing = missing + " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // importance is non-null here because the check above would otherwise have thrown.
        return r_2(name, importance!!.toInt(), frames)
    }

    override fun e(context: Context): String {
        // When the package manager reports no installer the result is an empty string; otherwise
        // the installer name is passed through FirebaseCommonRegistrar.a.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    /**
     * Does nothing when enabled is false, whatever the kind.
     */
    override fun f(enabled: Boolean) {
        when (kind) {
            7 -> {
                if (enabled) {
                    // Only ever sets the flag; a later call with false leaves it true.
                    v0.r_2.n = true
                }
            }
            8 -> {
                if (enabled) {
                    val task = com.facebook.appevents.b_2(3)
                    try {
                        // The task runs on the executor returned by v0.r_2.c(); any exception
                        // while submitting is swallowed, so this call never fails the caller.
                        v0.r_2.c().execute(task)
                    } catch (e: Exception) {
                        // failures to schedule are ignored
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Report collection runs only when l0_2.a() is true and e0_2.w() is false.
                    if (l0_2.a() && !e0_2.w()) {
                        val reportDir = k1.f_2.b()
                        // A null report directory yields an empty file list, so the later steps
                        // run with zero reports.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(k1.e(1))
                        }
                        val reports = ArrayList<o1.a_2>()
                        for (file in files) {
                            val report = o1.a_2(file)
                            // Files whose report lacks b or c are dropped before sorting.
                            if (report.b != null && report.c != null) {
                                reports.add(report)
                            }
                        }
                        reports.sortWith(o1.b_2(0))
                        val array = JSONArray()
                        var i = 0
                        // At most the first 1000 sorted reports go into the array, e.g. 1500 valid
                        // files give 1000 entries.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The full report list, not only the capped array, is passed to o1.c for
                        // the third argument.
                        k1.f_2.d("error_reports", array, o1.c(reports))
                    }
                }
            }
        }
    }

    /**
     * kinds 1, 4 and 5 each pick their own restorer; every other kind falls back to o_2.b.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            1 -> ax.c(bundle)
            4 -> com.applovin.exoplayer2.h.a.a_2.b(bundle)
            5 -> com.applovin.exoplayer2.i.a_2.b(bundle)
            else -> o_2.b(bundle)
        }
    }

    fun g(): Array<s2.h_2> {
        return arrayOf(c3.c0_2())
    }

    /**
     * Delegates to Transition.e for every kind.
     */
    override fun getInterpolation(input: Float): Float {
        return Transition.e(input)
    }

    /**
     * kind 0 calls C0 on the listener and all other kinds call o0; a listener that is not an
     * n2.b_2 throws ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as n2.b_2).C0()
            else -> (listener as n2.b_2).o0()
        }
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        // nothing to do when the reward is earned
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks the extension up by reflection; a missing class surfaces to the caller as
     * ClassNotFoundException rather than as null.
     */
    override fun a(): Constructor<out s2.h_2>? {
        // The static isAvailable result is compared with true, so a false or null result both lead
        // to null.
        return if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            // Returns the constructor taking one int, after checking the class is an s2.h_2
            // subclass; a class of another type fails asSubclass with ClassCastException.
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(s2.h_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    override fun fromBundle(bundle: Bundle): m2.h_2 {
        when (kind) {
            12 -> {
                // The int under key o0_2.a(0) defaults to -1 when absent, so a bundle without that
                // key makes r4.a_2.b receive false.
                r4.a_2.b(bundle.getInt(o0_2.a(0), -1) == 0)
                // The key 2 boolean is read and passed to the one-argument constructor only when
                // the flag under key 1 is set; otherwise the no-argument constructor is used.
                return if (bundle.getBoolean(o0_2.a(1), false)) {
                    o0_2(bundle.getBoolean(o0_2.a(2), false))
                } else {
                    o0_2()
                }
            }
            13 -> {
                val index = bundle.getInt(s1_2.b_2.h(0), 0)
                // Each field falls back to a default when its key is absent: index 0, the given
                // duration constant, position 0 and placeholder false.
                val duration = bundle.getLong(s1_2.b_2.h(1), -9223372036854775807L)
                val position = bundle.getLong(s1_2.b_2.h(2), 0L)
                val placeholder = bundle.getBoolean(s1_2.b_2.h(3))
                val stateBundle = bundle.getBundle(s1_2.b_2.h(4))
                // A missing nested bundle falls back to r3.a_2.i instead of being restored.
                val state = if (stateBundle != null) r3.a_2.k.fromBundle(stateBundle) as r3.a_2 else r3.a_2.i
                val period = s1_2.b_2()
                // The two leading arguments are always null here.
                period.i(null, null, index, duration, position, state, placeholder)
                return period
            }
            else -> {
                // Keys are index numbers written in base 36, so indexes 0 and 1 become "0" and
                // "1".
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val formats = if (parcelableArrayList == null) {
                    ImmutableList.of()
                } else {
                    // A missing list gives an empty format list rather than null.
                    r4.d_2.a(m2.m0_2.J, parcelableArrayList)
                }
                // The id defaults to an empty string when absent.
                val id = bundle.getString(Integer.toString(1, 36), "")
                // Formats are copied into an array so they can be spread as varargs.
                return q3.l0_2(id, *formats.toArray(arrayOfNulls<m2.m0_2>(0)))
            }
        }
    }
}
