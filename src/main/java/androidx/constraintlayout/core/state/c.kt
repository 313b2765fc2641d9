/*
 * Bundles many small adapters in one class selected by `kind`: the database functions, JSON
 * parsers, listener events, consumer and Bundle deserializers branch on it, while the extractor,
 * codec-scoring, label and interpolator methods ignore it. The Bundle readers rebuild player value
 * objects from keys made by each type's keyFor helper, checking ranges and substituting defaults
 * for absent optional keys. The settings hook sends a GET request for cloudbridge settings when it
 * is enabled.
 */
package androidx.constraintlayout.core.state

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import adplayback.AdState

import cloudbridge.CloudBridgeState
import cloudbridge.SettingsCallback

import codec.CodecInfo
import codec.CodecSelector

import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.h.ac_2
import com.applovin.exoplayer2.l.p_2
import com.facebook.internal.k_2
import com.google.common.primitives.Ints

import container.ContainerExtractor

import errors.ErrorReporter

import extractor.ExtractorSource
import extractor.StreamExtractor

import format.TrackFormat

import java.io.IOException
import java.util.Collections

import json.JsonParsers

import labels.TrackLabeler

import org.json.JSONException

import player.BundleCodec
import player.MediaEntry
import player.PlayerEvents
import player.TrackSummary

import registry.Registry
import registry.RegistryEntry

import sdk.ApiRequest
import sdk.LogBehavior
import sdk.RequestMethod
import sdk.SdkCore

import selection.TrackChoice

import session.SessionEventListener

import source.TrackGroupInfo

import store.EventStore

import util.Checks
import util.CommonUtil
import util.ListenerList
import util.ValueConsumer

class c(@JvmField val kind: Int) : Interpolator, Function<Any?, Any?>, com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2, l_2, p_2.a_2, k_2.a_2, EventStore.Query, ListenerList.Event,
    BundleCodec.Creator, ValueConsumer, ExtractorSource, CodecSelector.ScoreProvider, TrackLabeler,
    Registry.Listener, JsonParsers.Parser {

    override fun a(uri: Uri?, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> =
        b0_2.a(this, uri, map)

    /**
     * Kind 5 calls c() on the cast object; every other kind dispatches a session event.
     */
    override fun accept(o: Any?) {
        when (kind) {
            5 -> (o as com.applovin.exoplayer2.d.g_2.a_2).c()
            else -> (o as SessionEventListener.Dispatcher).dispatch()
        }
    }

    /**
     * Kinds 1 to 3 read database facts. Any other kind treats the input as a cursor and returns
     * the first column of its next row as a Long, or 0 when no row remains, so an empty result and
     * a stored 0 look the same.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            1 -> (o as SupportSQLiteDatabase).isDatabaseIntegrityOk
            2 -> (o as SupportSQLiteDatabase).path
            3 -> (o as SupportSQLiteStatement).simpleQueryForLong()
            else -> {
                val cursor = o as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
        }
    }

    /**
     * Falls back to the string form of the format key when the label is null.
     */
    fun trackLabel(format: TrackFormat): String {
        val label = format.label
        return label ?: format.key.toString()
    }

    /**
     * Ignores the URI and the map: every call returns a fresh one-element array holding a
     * ContainerExtractor built with 0.
     */
    override fun extractorsFor(uri: Uri?, map: Map<*, *>?): Array<StreamExtractor> = newExtractors()

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.i.e.b()

    @Throws(IOException::class)
    override fun parse(reader: JsonReader?): Any? {
        // Kind 28 parses a JSON object; all other kinds parse a single item.
        return when (kind) {
            28 -> JsonParsers.parseObject(reader)
            else -> JsonParsers.parseItem(reader)
        }
    }

    fun newExtractors(): Array<StreamExtractor> = arrayOf<StreamExtractor>(ContainerExtractor(0))

    override fun f(enabled: Boolean) {
        if (enabled) {
            val endpoint = CloudBridgeState.endpoint
            val behavior = LogBehavior.APP_EVENTS
            try {
                val callback = SettingsCallback()
                // The request targets the SDK app ID followed by /cloudbridge_settings and uses
                // the GET method.
                val request = ApiRequest(null, SdkCore.appId() + "/cloudbridge_settings", null, RequestMethod.GET, callback, 32)
                // Fails with a NullPointerException when no endpoint is set.
                endpoint as String
                SdkCore.isLoggingEnabled(behavior)
                // Sending happens only after the endpoint cast succeeds; a JSONException raised
                // above is reported instead of propagating.
                request.send()
            } catch (e1: JSONException) {
                endpoint as String
                ErrorReporter.report(e1)
                SdkCore.isLoggingEnabled(behavior)
            }
        }
    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            4 -> ak(bundle)
            7 -> ac_2.b(bundle)
            8 -> com.applovin.exoplayer2.j.c.e.b(bundle)
            else -> com.applovin.exoplayer2.m.b_2.b(bundle)
        }
    }

    override fun getInterpolation(input: Float): Float = Transition.d(input)

    override fun getScore(o: Any?): Int {
        val name = (o as CodecInfo).name
        // Codecs whose names start with the Google or Android software prefixes score 1. Others
        // score 0, except the MTK raw audio decoder below SDK 26, which scores -1. For example,
        // c2.android.aac.decoder gives 1, and OMX.MTK.AUDIO.DECODER.RAW gives -1 on SDK 25 and 0
        // on SDK 26.
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android"))
            if (CommonUtil.sdkInt < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        else 1
    }

    /**
     * Kind 10 calls b() on the listener cast to an.b_2; every other kind reports a processed seek.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            10 -> (listener as an.b_2).b()
            else -> (listener as PlayerEvents.Listener).onSeekProcessed()
        }
    }

    /**
     * Registry entries are accepted and ignored.
     */
    override fun handle(entry: RegistryEntry?) {}

    /**
     * `kind` selects what is rebuilt: 16 gives clipping properties, 18 a track group summary, 24
     * ad playback state, and any other value a track choice.
     */
    override fun fromBundle(bundle: Bundle): BundleCodec {
        val groupCreator = TrackGroupInfo.creator
        return when (kind) {
            16 -> {
                val builder = MediaEntry.Clipping.Builder()
                // Start defaults to 0 and must not be negative; checkArgument rejects a negative
                // stored start.
                val start = bundle.getLong(MediaEntry.Clipping.keyFor(0), 0L)
                Checks.checkArgument(start >= 0L)
                builder.startMs = start
                // End defaults to Long.MIN_VALUE, the only negative value accepted, so an absent
                // key and a stored Long.MIN_VALUE give the same clipping.
                val end = bundle.getLong(MediaEntry.Clipping.keyFor(1), Long.MIN_VALUE)
                Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L)
                builder.endMs = end
                builder.relativeToLive = bundle.getBoolean(MediaEntry.Clipping.keyFor(2), false)
                builder.relativeToDefault = bundle.getBoolean(MediaEntry.Clipping.keyFor(3), false)
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.Clipping.keyFor(4), false)
                MediaEntry.ClippingProps(builder)
            }
            18 -> {
                // The group bundle is required: if it is missing, the !! operator throws before
                // any other key is read.
                val groupBundle = bundle.getBundle(TrackSummary.Group.keyFor(0))!!
                val group = groupCreator.fromBundle(groupBundle) as TrackGroupInfo
                // Absent support and selection arrays default to zeros and false, sized to the
                // group so each track has an entry; a 3-track group gets [0,0,0] and
                // [false,false,false].
                val support = bundle.getIntArray(TrackSummary.Group.keyFor(1)) ?: IntArray(group.length)
                val selected = bundle.getBooleanArray(TrackSummary.Group.keyFor(3)) ?: BooleanArray(group.length)
                val adaptive = bundle.getBoolean(TrackSummary.Group.keyFor(4), false)
                TrackSummary.Group(group, adaptive, support, selected)
            }
            24 -> {
                val groupList = bundle.getParcelableArrayList<Parcelable>(AdState.keyFor(1))
                // Without an ad-group list the state has no groups; each list element must be a
                // Bundle, or the cast throws ClassCastException.
                val groups: Array<AdState.AdGroup> = if (groupList == null) {
                    emptyArray()
                } else {
                    Array(groupList.size) {
                        AdState.AdGroup.creator.fromBundle(groupList[it] as Bundle) as AdState.AdGroup
                    }
                }
                val resumePosition = bundle.getLong(AdState.keyFor(2), 0L)
                // An absent resume position reads as 0 and an absent duration as the default given
                // here; the removed-group count uses Bundle's default of 0.
                val duration = bundle.getLong(AdState.keyFor(3), -9223372036854775807L)
                val removedGroups = bundle.getInt(AdState.keyFor(4))
                AdState(null, groups, resumePosition, duration, removedGroups)
            }
            else -> {
                // The keys here are the base-36 strings of 0 and 1, that is "0" and "1"; both
                // entries are required, and a missing one throws.
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val group = groupCreator.fromBundle(groupBundle) as TrackGroupInfo
                val indices = bundle.getIntArray(Integer.toString(1, 36))!!
                TrackChoice(
                    group,
                    if (indices.size == 0) Collections.emptyList()
                    else Ints.asList(*indices)
                )
            }
        }
    }
}
