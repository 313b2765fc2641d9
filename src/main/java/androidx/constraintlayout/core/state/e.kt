/*
 * Another adapter selected by `kind`: it picks the branch in apply, createExtractors and both
 * Bundle readers, while the other overrides ignore it. It encodes event batches to bytes, reads
 * the app's target SDK level and registers callbacks for three report types when automatic logging
 * is on. It also routes Adjust deep links as strings, sends a fixed playback error to player
 * listeners and rebuilds request, color and frame-size values from Bundles.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.View

import com.adjust.sdk.OnDeeplinkResponseListener
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.facebook.internal.k_2
import com.facebook.internal.m_2
import com.inmobi.media.ei
import com.inmobi.media.ek
import com.tb.local.player.act.SplashActivity

import encoding.EncoderRegistry

import events.EventBatch

import java.io.ByteArrayOutputStream
import java.io.IOException

import json.JsonParsers

import player.BundleCodec
import player.MediaEntry
import player.PlaybackFailure
import player.PlayerEvents
import player.TimeoutFailure

import sdk.UserSettings

import store.EventStore

import transport.PayloadEncoder

import util.ListenerList

import versions.LibraryVersions

import video.ColorSpec
import video.FrameSize

class e(@JvmField val kind: Int) : Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, k_2.a_2, EventStore.Query,
    BundleCodec.Creator, ListenerList.Event, LibraryVersions.Source, JsonParsers.Parser, PayloadEncoder,
    ek.a_2, OnDeeplinkResponseListener {

    /**
     * Both branches make the same call, so `kind` has no effect here.
     */
    override fun a(uri: Uri?, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            4 -> b0_2.a(this, uri, map)
            else -> b0_2.a(this, uri, map)
        }
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            // Kind 8 advances the cursor and returns whether a row exists; other kinds encode an
            // event batch into a byte array.
            8 -> (o as Cursor).moveToNext()
            else -> {
                val batch = o as EventBatch
                // Each call writes into a new in-memory stream, and the encoder taken from
                // EncoderRegistry does the serialization.
                val encoder = EncoderRegistry.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(batch, stream)
                } catch (e1: IOException) {
                    // Whatever was written before the failure is returned.
                }
                stream.toByteArray()
            }
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            4 -> com.applovin.exoplayer2.e.g.g_2.g()
            else -> com.applovin.exoplayer2.e.j.a_2.d()
        }
    }

    override fun parse(reader: JsonReader?): Any? = JsonParsers.parseValue(reader)

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Returns the target SDK level as decimal text, for example "33", or an empty string when
        // the context has no application info.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun f(enabled: Boolean) {
        // Registration happens only when both the flag passed in and the auto-log user setting are
        // true; each report type gets its own callback, wrapped together with that type before
        // being passed to m_2.c.
        if (enabled && UserSettings.isAutoLogEnabled()) {
            val crashReport = k_2.b_2.CrashReport
            val crashCallback = g_2(9)
            m_2.c(com.facebook.internal.l_2(crashCallback, crashReport))
            val errorReport = k_2.b_2.ErrorReport
            val errorCallback = h_2(9)
            m_2.c(com.facebook.internal.l_2(errorCallback, errorReport))
            val anrReport = k_2.b_2.AnrReport
            val anrCallback = androidx.room.h_2(8)
            m_2.c(com.facebook.internal.l_2(anrCallback, anrReport))
        }
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            1 -> ab_2.c.b(bundle)
            2 -> an.a_2.b(bundle)
            else -> ba_2.b(bundle)
        }
    }

    override fun getInterpolation(input: Float): Float = Transition.b(input)

    override fun invoke(o: Any?) {
        val listener = o as PlayerEvents.Listener
        // Every call sends the same error, a PlaybackFailure built around a TimeoutFailure with
        // the fixed codes shown; the listener is the only input.
        val cause = TimeoutFailure(1)
        listener.onPlayerError(PlaybackFailure(2, cause, 1003))
    }

    override fun launchReceivedDeeplink(uri: Uri?): Boolean {
        // A null URI becomes the text "null" through Kotlin's nullable toString. Returning false
        // tells Adjust not to open the link itself, leaving that to the router.
        val link = uri.toString()
        SplashActivity.DeepLinkRouter.handleLink(link, true)
        return false
    }

    override fun onImpressed(view: View?, o: Any?) {
        ei.b(view, o)
    }

    override fun fromBundle(bundle: Bundle): BundleCodec {
        return when (kind) {
            11 -> {
                val builder = MediaEntry.RequestInfo.Builder()
                // Each field is read on its own, so a missing key leaves that builder field null.
                builder.uri = bundle.getParcelable<Uri>(MediaEntry.RequestInfo.keyFor(0))
                builder.query = bundle.getString(MediaEntry.RequestInfo.keyFor(1))
                builder.extras = bundle.getBundle(MediaEntry.RequestInfo.keyFor(2))
                MediaEntry.RequestInfo(builder)
            }
            // Absent color integers default to -1, and an absent byte array is null.
            12 -> ColorSpec(
                bundle.getInt(ColorSpec.keyFor(0), -1), bundle.getInt(ColorSpec.keyFor(1), -1),
                bundle.getInt(ColorSpec.keyFor(2), -1), bundle.getByteArray(ColorSpec.keyFor(3))
            )
            else -> {
                // Absent dimensions and rotation read as 0 and an absent ratio as 1.0, so an empty
                // bundle gives a 0x0 frame with ratio 1.0.
                val width = bundle.getInt(FrameSize.keyFor(0), 0)
                val height = bundle.getInt(FrameSize.keyFor(1), 0)
                val rotation = bundle.getInt(FrameSize.keyFor(2), 0)
                val ratio = bundle.getFloat(FrameSize.keyFor(3), 1.0f)
                FrameSize(width, height, rotation, ratio)
            }
        }
    }
}
