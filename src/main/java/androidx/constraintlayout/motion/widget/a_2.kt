/*
 * Defers one of several unrelated jobs to whatever thread runs it, with kind choosing the job and
 * target plus extra carrying its two inputs, each cast to the type that branch expects. Most kinds
 * forward both values to a single helper call. Others update a shared event store under a lock,
 * prepend processed events to a shared list, complete a callback with a task's outcome, load a
 * typed URL into a browser page, or scan an HLS playlist for downloadable videos. The playlist
 * scan reads VideoDetector state, reports each found video and then its size through the
 * detector's listener, and checks for cancellation between steps.
 */
package androidx.constraintlayout.motion.widget

import android.util.Log
import android.view.View

import browser.BrowserPage

import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.impl.c6_2
import com.chartboost.sdk.impl.g1_2
import com.facebook.appevents.f_2
import com.facebook.appevents.t_2
import com.inmobi.media.cx

import ads.loader.AppConfig

import history.UrlHistory

import java.net.URL

import okhttp3.OkHttpClient

import app.detect.VideoDetector
import app.util3.FileUtils
import app.video.NameUrlPair
import sniff.VariantComparator

import app.util3.AnalyticsLogger

import app.video.HlsStream
import app.video.M3u8Parser
import app.video.VideoInfo
import app.video.VideoProber
import app.video.VideoRequest

// Runnable whose work depends on [kind]; [target] and [extra] hold the captured values.
class a_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Casts happen inside each branch, so a mismatched target or extra fails with
        // ClassCastException only when run is called.
        when (kind) {
            0 -> ViewTransition.a(target as ViewTransition, extra as Array<View>)
            1 -> c6_2.b(target as InterstitialCallback, extra as Interstitial)
            2 -> g1_2.b(target as BannerCallback, extra as Banner)
            3 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = extra as t_2
                // Reading the store, adding the events and handing the store to f_2.b all happen
                // under the lock on the j_2 class object, so another block holding the same lock
                // cannot interleave between these steps.
                synchronized(com.facebook.appevents.j_2::class.java) {
                    val store = f_2.a()
                    store.a(accessTokenAppId, appEvents.c())
                    f_2.b(store)
                }
            }
            4 -> {
                val eventId = target as Int?
                val processedEvents = extra as List<*>
                // Acts only for an event id present in x0.f_2.b but absent from x0.f_2.a; other
                // ids leave the list and the counter untouched.
                if (!x0.f_2.a.contains(eventId) && x0.f_2.b.contains(eventId)) {
                    // The counter caps how many times events are prepended: once e_3 reaches 5 the
                    // list is cleared and the counter reset, so the sixth qualifying run after a
                    // reset clears instead of adding.
                    if (x0.f_2.e_3 >= 5) {
                        x0.f_2.b().clear()
                        x0.f_2.e_3 = 0
                    } else {
                        // Processed events are inserted at index 0, ahead of the existing entries.
                        x0.f_2.b().addAll(0, processedEvents as Collection<Nothing>)
                        x0.f_2.e_3++
                    }
                }
            }
            5 -> {
                val event = target as r2.f_2.a_2
                (extra as r2.f_2).w(event.a, event.b)
            }
            6 -> {
                val task = target as Runnable
                val callback = extra as k6.i_2.b_2
                try {
                    // On success the callback's this$0 is set to null; an Exception thrown by the
                    // task is passed to setException instead of escaping run.
                    task.run()
                    (callback as k6.i_2.a).`this$0`.set(null)
                } catch (e: Exception) {
                    (callback as k6.i_2.a).`this$0`.setException(e)
                }
            }
            7 -> cx.c(target as cx, extra as String)
            8 -> {
                val sniffer = target as VideoDetector
                val okClient = extra as OkHttpClient
                // A detector that is cancelled before the job starts is left untouched, including
                // its running flag.
                if (!sniffer.cancelled) {
                    val request = sniffer.request
                    // The test is a case-sensitive substring match on the video URL; a match takes
                    // the first branch, which reads variant URLs directly from the master
                    // playlist.
                    val isDailymotion = request.videoUrl.contains("dailymotion.com", false)
                    val headers: Map<String, String> = request.requestHeader
                    val m3u8Url = request.videoUrl
                    // The labeled block lets return@parse leave the scan on cancellation while
                    // still reaching the line that clears running.
                    run parse@{
                        if (isDailymotion) {
                            val variants = ArrayList<NameUrlPair>()
                            val playlist = M3u8Parser.fetchText(m3u8Url, headers, okClient)
                            // Text that is empty or does not begin with '#' is not treated as a
                            // playlist, which leaves variants empty and leads to the failure
                            // report.
                            if (playlist.isNotEmpty() && playlist.startsWith("#", false)) {
                                for (line in Regex("\n").split(playlist)) {
                                    if (line.startsWith("#EXT-X-STREAM-INF", false)) {
                                        // Only stream-info lines are read; a variant's resolution
                                        // and progressive URI both come from attributes on that
                                        // one line.
                                        val resolution = M3u8Parser.extractAttribute(line, "RESOLUTION")
                                        // skip variants whose resolution was already collected
                                        val known = resolution.isNotEmpty() &&
                                                variants.any { it.key == resolution }
                                        // An empty resolution never counts as known, so every
                                        // variant without one is kept.
                                        if (!known) {
                                            var url = M3u8Parser.extractAttribute(line, "PROGRESSIVE-URI")
                                            // Strips one quote from each end independently, e.g.
                                            // v/720.mp4 wrapped in quotes is 11 characters, giving
                                            // start 1 and end 10 and leaving v/720.mp4.
                                            val start = if (url.startsWith("\"", false)) 1 else 0
                                            val endsWith = url.endsWith("\"")
                                            var end = url.length
                                            if (endsWith) {
                                                end--
                                            }
                                            if (start != 0 || end != url.length) {
                                                url = url.substring(start, end)
                                            }
                                            // Variants whose URI is empty after stripping are
                                            // dropped.
                                            if (url.isNotEmpty()) {
                                                // Any URI not starting with http is resolved against
                                                // the playlist URL, so a relative path replaces the
                                                // playlist file's last path segment.
                                                if (!url.startsWith("http", false)) {
                                                    url = URL(URL(m3u8Url), url).toString()
                                                }
                                                variants.add(NameUrlPair(resolution, url))
                                            }
                                        }
                                    }
                                }
                            }
                            if (variants.isNotEmpty()) {
                                // Variants are ordered by a VariantComparator built from the
                                // detector before any of them is reported.
                                val sorted = variants.sortedWith(VariantComparator(sniffer))
                                val title = request.name
                                // Every item from this scan gets a group key made from the
                                // playlist URL's hash code, so items from the same playlist share
                                // it.
                                val groupId = m3u8Url.hashCode().toString()
                                val items = ArrayList<VideoInfo>()
                                for (variant in sorted) {
                                    val size = FileUtils.parseResolution(variant.key)
                                    val item: VideoInfo
                                    // A resolution that parses to a positive width and height is
                                    // used directly with duration 0; otherwise
                                    // VideoProber.probeVideo supplies the details.
                                    if (size[0] > 0 && size[1] > 0) {
                                        val url = variant.value.orEmpty()
                                        item = VideoInfo(request.name, request.pageUrl, url, url, "mp4", size[0],
                                            size[1], 0L)
                                    } else {
                                        item = VideoProber.probeVideo(
                                            VideoRequest(title, request.pageUrl, variant.value.orEmpty(), "mp4", request.requestHeader)
                                        )
                                    }
                                    item.groupKey = groupId
                                    item.tag = sniffer.request.getReferer()
                                    // Cancellation is checked after each item is built but before
                                    // it is reported, so a cancelled scan reports nothing further
                                    // and skips the size pass.
                                    if (sniffer.cancelled) {
                                        return@parse
                                    }
                                    sniffer.listener?.onFindVideo(item)
                                    items.add(item)
                                }
                                // Sizes are fetched only after every item has been reported; a
                                // length of 0 leaves the item without a size report.
                                for (item in items) {
                                    val length = VideoProber.fetchContentLength(item.videoUrl, headers, okClient)
                                    if (length != 0L) {
                                        item.sizeBytes = length
                                        // Cancellation here stops the size pass after the current
                                        // item's size is stored but before it is reported.
                                        if (sniffer.cancelled) {
                                            break
                                        }
                                        sniffer.listener?.onFindVideoSize(item)
                                    }
                                }
                            } else {
                                if (AppConfig.debug) {
                                    Log.e("network_disk",
                                        "find dailymotion \u89e3\u6790m3u8 \u63cf\u8ff0\u6587\u4ef6\u5931\u8d25")
                                }
                                // An empty variant list is reported as a failure of the original
                                // request.
                                sniffer.listener?.onFindVideoFailed(request)
                            }
                        } else {
                            val streams = ArrayList<HlsStream>()
                            val rootInfo = HlsStream("", m3u8Url, ArrayList())
                            // parseM3u8 may fill streams; when it adds none, the root entry that
                            // was also passed to it becomes the only stream.
                            M3u8Parser.parseM3u8(m3u8Url, headers, okClient, rootInfo, streams)
                            if (streams.isEmpty()) {
                                streams.add(rootInfo)
                            }
                            // A cancellation during parsing skips all reporting, including the
                            // failure report.
                            if (!sniffer.cancelled) {
                                val playable = ArrayList<HlsStream>()
                                for (info in streams) {
                                    // A stream counts as playable if it has at least one segment
                                    // or an init URL; streams with neither are dropped.
                                    if ((info.segments?.size ?: 0) > 0 || info.initUrl.isNotEmpty()) {
                                        playable.add(info)
                                    }
                                }
                                if (playable.isNotEmpty()) {
                                    val items = ArrayList<VideoInfo>()
                                    val groupId = m3u8Url.hashCode().toString()
                                    for (m3U8Info in playable) {
                                        val noFileUrl = m3U8Info.initUrl.isEmpty()
                                        val tsArray = m3U8Info.segments ?: ArrayList()
                                        if (noFileUrl && tsArray.isEmpty()) {
                                            continue
                                        }
                                        // The init URL takes precedence for both URLs; without
                                        // one, the media URL is the first segment and the stream
                                        // URL is the stream's own URL.
                                        var mediaUrl = m3U8Info.initUrl
                                        if (mediaUrl.isEmpty()) {
                                            mediaUrl = tsArray[0]
                                        }
                                        var streamUrl = m3U8Info.initUrl
                                        if (streamUrl.isEmpty()) {
                                            streamUrl = m3U8Info.streamUrl
                                        }
                                        val size = FileUtils.parseResolution(m3U8Info.name)
                                        val item: VideoInfo
                                        if (size[0] > 0 && size[1] > 0) {
                                            item = VideoInfo(request.name, request.pageUrl, streamUrl, mediaUrl,
                                                request.format, size[0], size[1], m3U8Info.durationMs)
                                        } else {
                                            // When probing, the media URL is probed, but the
                                            // item's video URL, stream URL and duration are then
                                            // overwritten from the playlist.
                                            item = VideoProber.probeVideo(
                                                VideoRequest(request.name, request.pageUrl, mediaUrl, request.format,
                                                    request.requestHeader)
                                            )
                                            item.videoUrl = m3u8Url
                                            item.streamUrl = streamUrl
                                            item.duration = m3U8Info.durationMs
                                        }
                                        if (sniffer.cancelled) {
                                            return@parse
                                        }
                                        // A width of 0 after building is replaced with 1080 by
                                        // 720.
                                        if (item.width == 0) {
                                            item.width = 1080
                                            item.height = 720
                                        }
                                        item.tag = sniffer.request.getReferer()
                                        item.groupKey = groupId
                                        // With an init URL the item counts as one segment;
                                        // otherwise it counts every listed segment, which scales
                                        // the size estimate below.
                                        item.segmentCount = if (m3U8Info.initUrl.isEmpty()) tsArray.size else 1
                                        sniffer.listener?.onFindVideo(item)
                                        items.add(item)
                                    }
                                    // If every playable stream was skipped the request is reported
                                    // as failed; otherwise the size pass runs.
                                    if (items.isEmpty()) {
                                        sniffer.listener?.onFindVideoFailed(request)
                                    } else {
                                        for (item in items) {
                                            val length = VideoProber.fetchContentLength(item.thumbUrl, headers, okClient)
                                            // For example, a length of 500000 bytes for an item
                                            // with 40 segments stores 20000000 bytes, while a
                                            // length of 0 skips the item.
                                            if (length != 0L) {
                                                // total size is estimated from the first segment
                                                item.sizeBytes = length * item.segmentCount
                                                if (sniffer.cancelled) {
                                                    break
                                                }
                                                sniffer.listener?.onFindVideoSize(item)
                                            }
                                        }
                                    }
                                } else {
                                    if (AppConfig.debug) {
                                        Log.e("network_disk",
                                            "find \u89e3\u6790m3u8 \u63cf\u8ff0\u6587\u4ef6\u5931\u8d25")
                                    }
                                    sniffer.listener?.onFindVideoFailed(request)
                                }
                            }
                        }
                    }
                    // Also reached after return@parse, so running is cleared whether the scan
                    // finished, failed or was cancelled midway.
                    sniffer.running = false
                }
            }
            else -> {
                // Fills the page's URL field, records the URL in history and refreshes the page
                // state, in that order.
                val page = target as BrowserPage
                val url = extra as String
                page.binding.urlInput.setText(url)
                UrlHistory.add(url)
                page.updateState()
                // The page info URL is updated only while tracking is on.
                if (page.tracking) {
                    page.pageInfo.url = url
                }
                // The analytics event carries the URL under the key value.
                val params = hashMapOf("value" to url)
                AnalyticsLogger.logEvent("browser_website_and", params)
            }
        }
    }
}
