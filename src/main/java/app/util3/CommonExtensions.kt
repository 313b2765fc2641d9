/*
 * Shared helpers for the app: dp to pixel rounding, parsing file names and URL extensions,
 * launching activities, checking the network, loading images with Glide, formatting sizes,
 * durations and dates, and mappers that turn database rows and remote file entries into the
 * MediaItem and VideoItem list models. Each mapper sets a source code on the item and, for most of
 * them only when a fileId exists, attaches a MediaInfo task that carries the link, file, user and
 * channel ids. The @JvmName functions let Java call the extensions under plain names, with the
 * receiver passed as the first argument. No helper keeps shared state, and the formatters are
 * created anew on every call.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import ads.loader.AppConfig
import app.clicklisteners.MediaInfo
import app.clicklisteners.VideoItem
import app.files.FileEntry
import app.storage.db.DownloadRecord
import app.storage.db.PlayHistory
import app.storage.db.VideoMgrRecord
import app.clicklisteners.MediaItem
import app.share.feed.ShareFileAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import display.Dimens
import com.tb.local.player.TheApplication
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Adding 0.5f before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus
 * 0.5 gives 28.
 */
fun Int.dpToPx(): Int = (this * Dimens.density + 0.5f).toInt()

/**
 * Java-callable form of Int.dpToPx, with the same rounding.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun String.getExtension(): String {
        val index = lastIndexOf(".")
        // Text after the last dot, so "a.tar.gz" gives "gz". Returns "" when there is no dot or
        // the name ends with one.
        return if (index < 0) "" else substring(index + 1)
    }


/**
 * Returns "" for a null application or when the lookup throws.
 */
fun TheApplication?.getNetworkOperator(): String {
        var ret = ""
        if (this == null)
            return ret
        try {
            //取得当前手机的运营商
            val simOperator =
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
            // networkOperator is read from the registered network, so the result is "" when the
            // device is not registered on any network.
            ret = simOperator
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }


/**
 * Text after the last slash, so "dir/a.mp4" gives "a.mp4". A string with no slash comes back
 * whole.
 */
val String.fileName: String
    get() {
        val index = lastIndexOf("/")
        // Index must be above 0, so "/a.mp4", whose only slash is at position 0, comes back
        // unchanged with the slash.
        return if (index > 0) substring(index + 1) else this
    }


fun String.getUrlExtension(): String {
        val name = fileName
        // Splits at the first dot of the file name, so "a.tar.gz" gives "tar.gz", unlike
        // extension.
        val pre = name.indexOf(".")
        if (pre < 0) {
            return ""
        }

        // Everything after the first dot, including any query or fragment. For example,
        // "v.mp4?x=1" becomes "mp4?x=1".
        val next = name.substring(pre + 1)

        // 查询参数与锚点在扩展名之后截断
        var end = next.indexOf("?")
        val end2 = next.indexOf("#")

        // With neither marker present, the whole remainder is the extension.
        if (end < 0 && end2 < 0) {
            return next
        }

        // When both markers are present, cut at the earlier one. When only one is present, the
        // other is -1 and max picks the one found. For example, "v.mp4?t=1#x" gives "mp4".
        return if (end > 0 && end2 > 0) {
            next.substring(0, min(end, end2))
        } else next.substring(0, max(end, end2))
    }

/**
 * block runs on the intent before the launch, so callers can add extras or flags to it.
 */
fun Activity.startActivityWithIntent(
    clazz: Class<*>,
    block: (Intent.() -> Unit)? = null,
    requestCode: Int = -1
) {
    val intent = Intent(this, clazz)
    block?.invoke(intent)
    // With the default -1, no result is delivered, the same as startActivity.
    startActivityForResult(intent, requestCode)
}

/**
 * An activity started from a Context that is not an Activity must carry NEW_TASK, or Android
 * refuses to start it.
 */
fun Context.startActivity(clazz: Class<*>, block: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, clazz)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    block?.invoke(intent)
    startActivity(intent)
}

/**
 * The reified type supplies the class, so callers write startActivity<SomeActivity>() and nothing
 * else.
 */
inline fun <reified T : Activity> Context.startActivity(noinline block: (Intent.() -> Unit)? = null) =
    startActivity(T::class.java, block)

/** The defaults form: bit 4 of [mask] set means [requestCode] takes its default. */
fun startActivity(activity: Activity, clazz: Class<*>, block: (Intent.() -> Unit)?, requestCode: Int, mask: Int) =
    activity.startActivityWithIntent(clazz, block, if (mask and 4 != 0) -1 else requestCode)

/** NetworkType code: -1 none, 0 mobile, 1 Wi-Fi. */
fun Context.getNetworkType(): Int {
    val info = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    return when {
        // A network that exists but is not connected counts as NONE.
        info == null || !info.isConnected -> NetworkType.NONE.code
        // Any other connected type, such as Ethernet, falls through to MOBILE.
        info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI.code
        else -> NetworkType.MOBILE.code
    }
}

fun LogEvent(eventName: String, map: Map<*, *>?) = AnalyticsLogger.logEvent(eventName, map)

/**
 * Checks isAvailable rather than isConnected, so this can report true where getNetworkType still
 * reports NONE.
 */
fun ContextWrapper.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetworkInfo
    // activeNetworkInfo is null when there is no default network.
    return (network != null && network.isAvailable)
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Both Java names return the same LayoutInflater, which is built from the view's context.
 */
@JvmName("inflaterOf")
fun getLayoutInflater(view: View): LayoutInflater = view.layoutInflater

@JvmName("inflaterOfView")
fun View.getLayoutInflater(): LayoutInflater = layoutInflater


/**
 * 不带动画加载图片
 * @receiver ImageView
 */
fun ImageView.loadImage(url: String, centerCrop: Boolean, radius: Float) {
    // A placeholder of 0 means the view stays empty until the image arrives.
    loadImageWithOptions(url, 0, centerCrop, radius)
}

/**
 * 加载图片
 * @receiver ImageView
 */
fun ImageView.loadImageWithOptions(
    url: String,
    @DrawableRes placeholder: Int,
    centerCrop: Boolean,
    radius: Float
) {
    // Radius is in dp and is rounded to pixels the same way as dpToPx.
    val options = when {
        /**centerCrop且圆角*/
        centerCrop && radius > 0 -> RequestOptions().transform(
            CenterCrop(),
            RoundedCorners((radius * Dimens.density + 0.5f).toInt())
        )
        /**centerCrop*/
        centerCrop -> RequestOptions().transform(CenterCrop())
        //圆角
        radius > 0 -> RequestOptions().transform(
            RoundedCorners((radius * Dimens.density + 0.5f).toInt())
        )
        else -> null
    }
    val listener = ShareFileAdapter.ImageLoadListener(null)
    var request = Glide.with(context).load(url)
    // A placeholder of 0 means none is set.
    if (placeholder != 0) {
        request = request.placeholder(placeholder)
    }
    // Without any transform the request is sent as it is and GIFs keep animating. With a crop or
    // rounding, GIF animation is turned off.
    if (null == options) {
        request.listener(listener).into(this)
    } else {
        request.listener(listener).apply(options)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .into(this)
    }
}


fun File.deleteFile(): Boolean {
    // False when the file is missing or when delete throws.
    return try {
        if (exists()) {
            return delete()
        }
        false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

//取得自定义的文件大小
fun Long.formatFileSize(decimalFormat: String): String {
    val unit = AppConfig.unit
    // The pattern is parsed on every call. For example, "0.00" keeps two decimals.
    val decimalFormat1: NumberFormat = DecimalFormat(decimalFormat)
    return when {
        // Zero and negative sizes show as "0M". The number and unit are joined with no space.
        this <= 0 -> arrayOf("0", "M")
        // Below 1024 the raw byte count is formatted, so 512 with the pattern "0.0" gives
        // "512.0B".
        this in 1..(1024 - 1) -> arrayOf(decimalFormat1.format(toDouble()), "B")
        // K divides by 1024, while the larger units divide by the AppConfig constants. With
        // pattern "0.0", 1536 gives "1.5K".
        this < AppConfig.oneMb -> arrayOf(
            decimalFormat1.format(toDouble() / 1024),
            "K"
        )
        this < AppConfig.oneGb -> arrayOf(
            decimalFormat1.format(toDouble() / AppConfig.oneMb), "M"
        )
        this < AppConfig.oneTb -> arrayOf(
            decimalFormat1.format(toDouble() / AppConfig.oneGb), "G"
        )
        else -> arrayOf(decimalFormat1.format(toDouble() / AppConfig.oneTb), "T")
    }.let {
        "${it[0]}${it[1]}"
    }
}

/**
 * Receiver is milliseconds. For example, 3_725_000 gives 3725 s, which is 62 min 5 s and formats
 * as "01:02:05".
 */
fun Long.formatDuration(force3Sections: Boolean): String {
    // Integer division drops the milliseconds, so 59_999 gives 59 s.
    val second = this / 1000
    // Under a minute, 45_000 gives "00:45", or "00:00:45" when three sections are forced.
    if (second < 60) {
        return String.format(
            if (force3Sections) "00:00:%02d" else "00:%02d",
            *arrayOf(second)
        )
    }

    val min = second / 60
    val sec = second % 60
    // Under an hour, 125_000 is 2 min 5 s and gives "02:05", or "00:02:05".
    if (min < 60) {
        return String.format(
            if (force3Sections) "00:%02d:%02d" else "%02d:%02d",
            min,
            sec
        )
    }
    // Hours are not capped, so 100 hours shows as "100:00:00".
    val hour = min / 60
    return String.format("%02d:%02d:%02d", hour, min % 60, sec)
}

/**
 * Java-callable forms of the Long extensions, each taking the receiver as its first argument.
 */
@JvmName("formatFileSizeOf")
fun formatFileSize(size: Long, decimalFormat: String): String = size.formatFileSize(decimalFormat)

@JvmName("formatDurationOf")
fun formatDuration(millis: Long, force3Sections: Boolean): String = millis.formatDuration(force3Sections)

@JvmName("formatDateOf")
fun formatDate(millis: Long): String = millis.formatDate()

fun Long.formatDate(): String {
    // Receiver is epoch millis. A new formatter per call means no SimpleDateFormat instance is
    // shared between threads.
    val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    return format.format(this)
}


fun FileEntry.toDownloadItem(linkId: String, userId: String): MediaItem? {
    // Null without metadata. A missing id or name becomes "", and a missing MIME type becomes
    // "image/jpeg".
    val meta = fileMeta ?: return null
    val number = id ?: ""
    val name = meta.displayName ?: ""
    // The fourth argument, which the other mappers fill with a url, stays empty. The file is
    // reached only through the task's fileId and linkId.
    val item = MediaItem(
        createTime,
        meta.size,
        name,
        "",
        meta.mimeType ?: "image/jpeg"
    )
    // Source 2 is the same code that toVideoItemFromMedia sets on FileEntry items.
    item.source = 2
    item.task = MediaInfo().also {
        it.fileId = number
        it.thumbnail = meta.thumbnail ?: ""
        it.linkId = linkId
        it.userId = userId
    }
    return item
}

fun VideoMgrRecord.toTaskModel(): MediaItem {
    val item = MediaItem(time, size, name, url, mimeType)
    //来源关注/私密
    item.source = if (like != 0) likeFrom else privacyFrom
    // task is set only when a fileId exists.
    if (fileId.isNotEmpty()) {
        item.task = MediaInfo().also {
            it.fileId = fileId
            it.thumbnail = thumbnail
            it.linkId = linkId
            it.userId = userId
            it.channelId = channelId
        }
    }
    return item
}

fun DownloadRecord.toFileItem(): VideoItem {
    // Resolution is set only when both sides are positive, e.g. "1920x1080".
    val res = if (this.width > 0 && this.height > 0) {
        "${this.width}x${this.height}"
    } else ""
    val item = VideoItem(
        this.name, this.localPath, res, this.size, this.duration, this.createTime, this.mimeType
    )
    // Source 1 is fixed for download rows. Their task always exists, with path set from localPath
    // and thumbnail set from iconUrl.
    item.source = 1

    item.task = MediaInfo().also {
        it.linkId = linkId
        it.fileId = fileId
        it.path = localPath
        it.userId = userId
        it.channelId = channelId
        it.thumbnail = iconUrl
    }
    return item
}

fun PlayHistory.toFileItem(): VideoItem {
    val item = VideoItem(name, path, resolution, size, duration, updateTime, mimeType)
    item.savedPosition = progress
    // Source is copied from the history row, while most other mappers set a fixed value.
    item.source = from
    if (fileId.isNotEmpty()) {
        item.task = MediaInfo().also {
            it.linkId = linkId
            it.path = path
            it.fileId = fileId
            it.thumbnail = thumbnail
            it.userId = userId
            it.channelId = channelId
        }
        // For source 4, an http path is cleared on both the item and its task. task was assigned
        // just above, so !! cannot throw.
        if (from == 4 && path.startsWith("http")) {
            item.path = ""
            item.task!!.path = ""
        }
    }
    return item
}


/**
 * Builds a playable VideoItem from the same record that toTaskModel turns into a MediaItem. Here
 * privacyFrom plays no part in the source.
 */
fun VideoMgrRecord.toFileItem(): VideoItem {
    val item = VideoItem(
        name, url, resolution, size, duration, time, mimeType
    )
    // Source is likeFrom only when it equals 4, and then the path is cleared. Otherwise source is
    // 3.
    item.source = if (likeFrom == 4) {
        item.path = ""
        likeFrom
    } else 3
    if (fileId.isNotEmpty()) {
        item.task = MediaInfo().also {
            it.fileId = fileId
            it.thumbnail = thumbnail
            it.linkId = linkId
            it.userId = userId
            it.channelId = channelId
        }
    }
    return item
}


fun FileEntry.toVideoItemFromMedia(userId: String, channelId: String): VideoItem? {
    val meta = fileMeta ?: return null
    // A missing id becomes "". Path and duration are fixed at "" and 0L.
    val number = id ?: ""
    // Both must be non-zero, or the resolution stays empty.
    val res =
        if (rank != 0 && weight != 0)
            "${rank}x${weight}"
        else ""
    val item = VideoItem(
        meta.displayName ?: "",
        "",
        res,
        meta.size,
        0L,
        createTime,
        meta.mimeType ?: "video/1234"
    )
    item.source = 2
    item.task = MediaInfo().also {
        it.fileId = number
        it.thumbnail = meta.thumbnail ?: ""
        it.linkId = userId
        it.userId = channelId
    }
    return item
}


/**
 * The MIME type comes from the path's URL extension, so "/s/a.mkv" gives "video/mkv".
 */
fun VideoInfo.toVideoItem(): VideoItem {
    // An empty URL extension gives the MIME type "video/".
    val extension = path.getUrlExtension()
    // position fills the slot where the other mappers pass a create or update time.
    val item = VideoItem(
        name,
        path,
        resolution,
        size,
        length,
        position,
        "video/$extension"
    )
    // Source 0 is not set by any other mapper in this file.
    item.source = 0
    return item
}
