/*
 * Fetches playback details for a video id by POSTing a JSON player request through a shared OkHttp
 * client. It then reduces the JSON reply to a StreamInfo that holds one format's URL, base MIME
 * type and size. Network and parse failures arrive through StreamCallback.onFailed on an OkHttp
 * worker thread.
 */
package video.stream

import android.os.Build
import app.net.ApiFactory
import app.analytics.AnalyticsUtils.toRequestBody
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object StreamExtractor {
    val httpClient: OkHttpClient = ApiFactory.createClient()

    private val liveLabels = listOf(
        "\u76f4\u64ad", "Live", "En vivo", "En directo", "Em direto", "Ao vivo",
        "\u0632\u0646\u062f\u0647"
    )

    fun requestStreamInfo(videoId: String, callback: StreamCallback<StreamInfo>) {
        val body = JSONObject()
        val context = JSONObject()
        val client = JSONObject()
        val user = JSONObject()
        client.put("clientName", "ANDROID")
        client.put("clientVersion", "18.05.34")
        client.put("platform", "MOBILE")
        client.put("osName", "Android")
        client.put("osVersion", Build.VERSION.RELEASE)
        client.put("androidSdkVersion", Build.VERSION.SDK_INT)
        user.put("lockedSafetyMode", false)
        context.put("client", client)
        context.put("user", user)
        body.put("context", context)
        body.put("params", "CgIQBg")
        body.put("videoId", videoId)
        body.put("contentCheckOk", true)
        body.put("racyCheckOk", true)
        val requestBuilder = Request.Builder()
        // The endpoint comes from a JVM system property. With the empty default, url() throws
        // IllegalArgumentException before anything is enqueued, so the callback is never invoked.
        requestBuilder.url(System.getProperty("iplayer.stream.endpoint", ""))
        requestBuilder.method("POST", body.toString().toRequestBody())
        val request = requestBuilder.build()
        val call: Call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // An IOException without a message is reported as an empty string.
                callback.onFailed(e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes an empty string, which makes the JSONObject
                    // constructor throw, so the call ends in onFailed with the exception message.
                    val bodyStr = response.body()?.string() ?: ""
                    val json = JSONObject(bodyStr)
                    val info = parseStreamInfo(json)
                    if (info != null) {
                        callback.onStreamInfo(info)
                    } else {
                        callback.onFailed("video parse failed")
                    }
                } catch (e: Exception) {
                    callback.onFailed(e.message ?: "")
                }
            }
        })
    }

    fun parseStreamInfo(json: JSONObject): StreamInfo? {
        val streamingData = json.optJSONObject("streamingData")
        // Returns null, which the caller reports as 'video parse failed', when streamingData or
        // its formats array is absent or empty.
        val formats = streamingData?.optJSONArray("formats") ?: return null
        if (formats.length() == 0) return null
        // The last format is used; with 3 entries, index 2 is read. If that entry is not an
        // object, f is null and the next line throws, which onResponse reports as a failure.
        val f = formats.optJSONObject(Math.max(0, formats.length() - 1))
        val url = f.optString("url")
        var mimeType = f.optString("mimeType")
        f.optInt("width")
        f.optInt("height")
        val contentLength = f.optLong("contentLength")
        val semi = mimeType.indexOf(";")
        // Drops the codec parameters, so 'video/mp4; codecs="avc1"' becomes 'video/mp4'. A value
        // with no ';', or one starting with ';', stays unchanged.
        if (semi > 0) mimeType = mimeType.substring(0, semi)
        // A reply without videoDetails also yields null.
        val details = json.optJSONObject("videoDetails") ?: return null
        details.optString("videoId")
        details.optString("title")
        details.optLong("lengthSeconds")
        val thumbnail = details.optJSONObject("thumbnail")
        val thumbs = thumbnail?.optJSONArray("thumbnails")
        thumbs?.optJSONObject(Math.max(0, (thumbs?.length() ?: 1) - 1))?.optString("url")
        return StreamInfo().apply {
            this.url = url
            this.mimeType = mimeType
            this.contentLength = contentLength
        }
    }
}
