/*
 * Bundles unrelated callbacks behind one class whose stored target and extra are cast separately
 * in each method. The largest path loads a batch of persisted events, tops it up from other
 * priorities and attaches each event's metadata. Another builds video track infos that flag which
 * formats stay within a pixel budget derived from the viewport. The remaining methods forward
 * player, ad and request-deduplication events.
 */
package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import app.capture.ShakeDetector
import app.player.PlayerBackend
import com.applovin.exoplayer2.ak
import com.chartboost.sdk.impl.q1_2
import com.chartboost.sdk.impl.sa_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import media.PlaybackParameters
import media.analytics.AnalyticsListener
import media.source.TrackGroup
import media.trackselection.TrackSelector
import media.util.ListenerSet
import persistence.EventDatabase
import persistence.PersistedEvent
import persistence.StoredEvent
import priority.Priority
import requests.RequestDeduplicator
import transport.EventQuery
import tv.danmaku.ijk.media.player.IMediaPlayer

class n_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : com.applovin.exoplayer2.l.p_2.a_2, sa_2.b_2, ShakeDetector.ShakeListener, EventDatabase.Function,
    ListenerSet.Event, TrackSelector.TrackInfo.Factory, Continuation<Any?, Any?>,
    IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener {

    override fun a() {
        com.chartboost.sdk.impl.z_2.a(target as com.chartboost.sdk.impl.z_2, extra as q1_2)
    }

    /**
     * Fills one batch up to config.batchSize(): first from the query's own priority, then from the
     * other priorities in Priority.values() order, asking each only for the room left. With a
     * batch size of 10 and 7 events found, the next priority is asked for 3, and once the list is
     * full the loop stops.
     */
    override fun apply(value: Any): Any {
        val database = target as EventDatabase
        val query = extra as EventQuery
        val db = value as SQLiteDatabase
        val config = database.config
        val events = database.queryEvents(db, query, config.batchSize())
        val priorities = Priority.values()
        for (priority in priorities) {
            if (priority != query.priority()) {
                val size = config.batchSize() - events.size
                if (size <= 0) {
                    break
                }
                events.addAll(database.queryEvents(db, query.withPriority(priority), size))
            }
        }
        // hashMap is handed to the cursor reader and only read afterwards. Events whose id is a
        // key are rebuilt with those metadata entries, and the rest keep their original form.
        val hashMap = HashMap<Long, Set<EventDatabase.Metadata>>()
        // Builds a clause such as event_id IN (4,7,9) from the batch ids, with a comma between ids
        // but none after the last.
        val sb = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            sb.append((events[i] as PersistedEvent).id())
            if (i < events.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val metadataReader = androidx.room.d0_2(hashMap, 2)
        EventDatabase.readCursor(db.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null), metadataReader)
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as PersistedEvent
            val id = event.id()
            if (hashMap.containsKey(id)) {
                val builder = event.event().toBuilder()
                for (entry in hashMap[id]!!) {
                    builder.addMetadata(entry.name, entry.value)
                }
                // listIterator.set replaces the element in place, so the batch keeps its order
                // while metadata is added.
                listIterator.set(StoredEvent(event.id(), event.query(), builder.build()))
            }
        }
        return events
    }

    /**
     * Kinds 0, 4 and 5 have their own branches, and any other kind calls onSeekProcessed.
     */
    override fun invoke(listener: Any?) = when (kind) {
        0 -> a_2.g0(target as b_2.a_2, extra as ak, listener as b_2)
        4 -> {
            val parameters = extra as PlaybackParameters
            (listener as AnalyticsListener).onPlaybackParametersChanged(parameters)
        }
        5 -> {
            (listener as AnalyticsListener).onRenderedFirstFrame()
        }
        else -> {
            (listener as AnalyticsListener).onSeekProcessed()
        }
    }

    override fun onBufferingUpdate(player: IMediaPlayer?, percent: Int) {
        (target as PlayerBackend.BufferingCallback?)?.onBufferingUpdate(percent)
    }

    /**
     * Reports the error as handled only when a callback exists; the what code is forwarded and the
     * extra code is dropped.
     */
    override fun onError(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        val callback = (target as PlayerBackend.ErrorCallback?)
        return if (callback != null) {
            callback.onError(what)
            true
        } else false
    }

    /**
     * Removes key from pendingRequests under the deduplicator's lock and returns the task itself,
     * so later continuations see the original outcome, whether success or failure.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = target as RequestDeduplicator
        val key = extra as String
        synchronized(deduplicator) {
            deduplicator.pendingRequests.remove(key)
            return task
        }
    }

    /**
     * Computes, for each format in the group, whether its pixel count stays within a budget
     * derived from the viewport. Each format is wrapped with its own support value and with the
     * group's support, read from extra at groupIndex.
     */
    override fun create(
        groupIndex: Int,
        group: TrackGroup,
        support: IntArray,
    ): ImmutableList<TrackSelector.VideoTrackInfo> {
        val parameters = target as TrackSelector.Parameters
        val groupSupport = (extra as IntArray)[groupIndex]
        val viewportWidth = parameters.viewportWidth
        val viewportHeight = parameters.viewportHeight
        // smallest pixel count among formats that still fill the viewport
        var maxPixels: Int = Integer.MAX_VALUE
        // If either viewport dimension is unbounded, the budget is skipped and maxPixels stays at
        // Integer.MAX_VALUE, so every track passes.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (index in 0 until group.length) {
                val format = group.formats[index]
                val width = format.width
                if (width > 0) {
                    val height = format.height
                    if (height > 0) {
                        val maxWidth: Int
                        val maxHeight: Int
                        // When the orientation may change and the format's landscape-ness differs
                        // from the viewport's, the bounds are swapped: a 720x1280 format on a
                        // 1920x1080 viewport is fitted into 1080x1920.
                        if (parameters.viewportOrientationMayChange && width > height != viewportWidth > viewportHeight) {
                            maxHeight = viewportWidth
                            maxWidth = viewportHeight
                        } else {
                            maxWidth = viewportWidth
                            maxHeight = viewportHeight
                        }
                        // Compares aspect ratios by cross-multiplying, then fits the format's
                        // shape into the bounds and rounds the scaled side up. For 1280x720 in
                        // 1920x1080 both products are 1382400, so size is (1920, 1080).
                        val mul = width * maxHeight
                        val mul2 = height * maxWidth
                        val size = if (mul >= mul2) {
                            Point(maxWidth, (mul2 + width - 1) / width)
                        } else {
                            Point((mul + height - 1) / height, maxHeight)
                        }
                        val formatWidth = format.width
                        val mul3 = formatWidth * height
                        // The 0.98 tolerance lets a format just short of the fitted size qualify.
                        // For (1920, 1080) the thresholds are 1881 and 1058, so 1920x1080 sets
                        // maxPixels to 2073600, while 1280x720 does not count.
                        if (formatWidth >= (size.x * 0.98f).toInt() && height >= (size.y * 0.98f).toInt() && mul3 < maxPixels) {
                            maxPixels = mul3
                        }
                    }
                }
            }
        }
        val builder = ImmutableList.Builder<TrackSelector.VideoTrackInfo>()
        for (index in 0 until group.length) {
            val format = group.formats[index]
            val width = format.width
            val height = format.height
            // Unknown dimensions (-1) give pixels of -1, which fails the budget whenever one was
            // set. With maxPixels at 2073600, 1280x720 passes and 3840x2160 does not.
            val pixels = if (width != -1 && height != -1) width * height else -1
            val withinMaxPixels = maxPixels == Int.MAX_VALUE || pixels != -1 && pixels <= maxPixels
            builder.add(TrackSelector.VideoTrackInfo(groupIndex, group, index, parameters, support[index], groupSupport, withinMaxPixels))
        }
        return builder.build()
    }
}
