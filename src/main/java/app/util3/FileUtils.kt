/*
 * Stateless helpers for probing the network and files: the content length of a URL fetched with
 * the caller's OkHttp client, a video's dimensions read with MediaMetadataRetriever, query
 * parameters, resolution strings, file text and the Android id. Every helper catches its own
 * exceptions and returns "" or zeros instead, so callers test for those values rather than
 * handling errors. contentLength, readFileText and USER_AGENTS are second names that only
 * delegate. @JvmStatic and @JvmField let Java call the members without going through INSTANCE.
 */
package app.util3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.Settings
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object FileUtils {
    /** Callers pick one at random with an index from 0 to 10. */
    @JvmField
    val userAgents = arrayOf(
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Safari/605.1.15",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36",
        "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:120.0) Gecko/20100101 Firefox/120.0",
        "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
        "Mozilla/5.0 (Linux; Android 12; SM-G991B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36",
        "Mozilla/5.0 (iPhone; CPU iPhone OS 17_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.1 Mobile/15E148 Safari/604.1",
        "Mozilla/5.0 (iPad; CPU OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36 Edg/120.0.0.0"
    )

    /**
     * The same array object under a second name, so changing an entry through either name changes
     * both.
     */
    @JvmField
    val USER_AGENTS = userAgents

    /** The value of [name] in the link's query, or "" when absent or unparsable. */
    @JvmStatic
    fun getQueryParam(link: String, name: String): String = try {
        // getQueryParameter throws for opaque URIs such as "mailto:a", and the catch turns that
        // into "".
        Uri.parse(link).getQueryParameter(name) ?: ""
    } catch (e: Exception) {
        ""
    }

    /** Response length of [url] fetched with [headers]; 0 when it fails or is unknown. */
    @JvmStatic
    fun getContentLength(url: String, headers: Map<String, String>, client: OkHttpClient): Long = try {
        val builder = Request.Builder().url(url)
        for ((k, v) in headers) builder.addHeader(k, v)
        // use closes the response, and with it the body, on every path. contentLength is -1 when
        // the server sends no length, and maxOf turns that into 0.
        client.newCall(builder.build()).execute().use { response ->
            if (response.isSuccessful) maxOf(response.body()?.contentLength() ?: 0L, 0L) else 0L
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    @JvmStatic
    fun contentLength(url: String, headers: Map<String, String>, client: OkHttpClient): Long =
        getContentLength(url, headers, client)

    /** [width, height] of the video at [url]; zeros when it cannot be read. */
    @JvmStatic
    fun getVideoSize(url: String): IntArray {
        // The retriever is always released in finally, even after a failure. Errors from release
        // itself are ignored.
        val retriever = MediaMetadataRetriever()
        return try {
            // http and https URLs use the overload that takes a header map, which is empty here.
            // Any other string is treated as a file path.
            if (url.startsWith("http")) retriever.setDataSource(url, HashMap()) else retriever.setDataSource(url)
            intArrayOf(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            )
        } catch (e: Exception) {
            intArrayOf(0, 0)
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }

    /** The URL without its query and fragment. */
    @JvmStatic
    fun normalizeUrl(url: String): String = url.substringBefore("#").substringBefore("?")

    /** "1920x1080" gives [1920, 1080]; anything else gives zeros. */
    @JvmStatic
    fun parseResolution(resolution: String?): IntArray {
        // Splits on every lowercase "x", so "1920x1080x3" still gives [1920, 1080], while
        // "1920X1080", null and "" all give [0, 0]. Spaces around the numbers are trimmed.
        val parts = resolution.orEmpty().split("x")
        return intArrayOf(parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0, parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
    }

    /** The file's text, or "" when it is missing or unreadable. */
    @JvmStatic
    fun readText(path: String): String = try {
        val file = File(path)
        // isFile is false both for directories and for missing paths. readText decodes the file as
        // UTF-8.
        if (file.isFile) file.readText() else ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun readFileText(path: String): String = readText(path)

    /** The device's Android id, or "" when it cannot be read. */
    @JvmStatic
    fun deviceValue(context: Context): String = try {
        // getString can return null, and null becomes "".
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }
}
