package app.video

import android.util.Log
import ads.loader.AppConfig
import app.util3.FileUtils
import java.net.URL
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request

object M3u8Parser {
    /**
     * A key matches only at the start of a comma-separated token, with no leading space. For
     * "#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=640x360" and key RESOLUTION, it returns "640x360".
     * Returns "" when the key is absent.
     */
    fun extractAttribute(line: String, key: String): String {
        for (token in line.split(",")) {
            if (token.startsWith("$key=")) {
                return token.substring("$key=".length).trim()
            }
        }
        return ""
    }

    /**
     * Returns "" on any exception or non-success status, so callers treat empty as nothing
     * fetched.
     */
    fun fetchText(url: String, headers: Map<String, String>, client: OkHttpClient): String {
        return try {
            val builder = Request.Builder()
            builder.url(url)
            // Caller headers replace the random User-Agent entirely. With no caller headers, a
            // User-Agent is picked at random from USER_AGENTS.
            if (headers.isEmpty()) {
                val randomIdx = Random.nextInt(11)
                val ua = FileUtils.USER_AGENTS[randomIdx % 11]
                builder.header("User-Agent", ua)
            } else {
                for ((key, value) in headers) {
                    builder.header(key, value)
                }
            }

            val response = client.newCall(builder.build()).execute()
            if (!response.isSuccessful) return "".also { response.close() }

            val responseBody = response.body()
            responseBody?.string() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Master playlists add each variant to streams and recurse into it. Media playlists fill this
     * stream's segments and durationMs.
     */
    fun parseM3u8(url: String, headers: Map<String, String>, client: OkHttpClient, stream: HlsStream, streams: ArrayList<HlsStream>) {
        val content = fetchText(url, headers, client)
        // Content that is empty or does not start with '#' is not parsed.
        if (content.isEmpty() || !content.startsWith("#")) return

        var streamName = ""
        var isStreamInf = false
        var isByteRange = false

        for (line in Regex("\n").split(content)) {
            if (line.trim().isEmpty()) continue

            // The line after #EXT-X-STREAM-INF must be its URI. A tag there aborts the whole
            // parse.
            if (isStreamInf) {
                if (line.startsWith("#")) {
                    if (AppConfig.debug) Log.i("network_disk", "m3u8 \u683c\u5f0f\u9519\u8bef")
                    return
                }

                var exists = false
                // Variants are deduplicated by RESOLUTION. A variant without one is always added.
                if (streamName.isNotEmpty()) {
                    exists = streams.any { it.name == streamName }
                }

                if (!exists) {
                    var absoluteUrl = line.trim()
                    if (!absoluteUrl.startsWith("http://") && !absoluteUrl.startsWith("https://")) {
                        // Relative URIs resolve against the playlist URL: under .../a/master.m3u8,
                        // "low/index.m3u8" becomes .../a/low/index.m3u8.
                        absoluteUrl = URL(URL(url), absoluteUrl).toString()
                    }

                    val newStream = HlsStream(streamName, absoluteUrl, ArrayList<String>())
                    streams.add(newStream)
                    parseM3u8(absoluteUrl, headers, client, newStream, streams)
                }

                streamName = ""
                isStreamInf = false
                continue
            }

            if (line.startsWith("#")) {
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    streamName = extractAttribute(line, "RESOLUTION")
                    isStreamInf = true
                } else if (line.startsWith("#EXTINF:")) {
                    var commaIndex = line.indexOf(",")
                    // "#EXTINF:" is 8 characters long, so the duration starts at index 8. With no
                    // comma after it, the rest of the line is used. Example: "#EXTINF:9.5," adds
                    // 9500 ms.
                    if (commaIndex <= 8) commaIndex = line.length

                    val durationStr = line.substring(8, commaIndex)
                    try {
                        val seconds = durationStr.trim().toDouble()
                        stream.durationMs += (seconds * 1000).toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (line.startsWith("#EXT-X-BYTERANGE")) {
                    // Once set, this stays set for the rest of the playlist.
                    isByteRange = true
                }
                continue
            }

            var absoluteUrl = line.trim()
            if (!absoluteUrl.startsWith("http://") && !absoluteUrl.startsWith("https://")) {
                absoluteUrl = URL(URL(url), absoluteUrl).toString()
            }

            // Byte-range playlists are addressed through their first media URL only
            if (isByteRange) {
                stream.initUrl = absoluteUrl
                break
            } else {
                stream.segments?.add(absoluteUrl)
            }
        }
    }
}
