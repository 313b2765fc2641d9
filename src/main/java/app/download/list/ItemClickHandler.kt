/*
 * Handles a tap on a download row. Image records open ImageDetailActivity with a MediaItem built
 * from the record's fields, and every other record plays through the panel at that position and
 * logs "download" as the play source.
 */
package app.download.list

import app.clicklisteners.MediaInfo
import app.storage.db.DownloadRecord
import app.clicklisteners.MediaItem
import app.util3.AnalyticsLogger
import com.tb.local.player.act.ImageDetailActivity
import ui.base.ItemSetter

class ItemClickHandler(private val fragment: VideoListPanel) : ItemSetter<DownloadRecord> {

    override fun setItem(position: Int, data: DownloadRecord) {
        data ?: return
        // The MIME check trims whitespace and ignores case, so " Image/png" counts as an image; an
        // empty mimeType does not.
        if (data.mimeType.trim().startsWith("image/", ignoreCase = true)) {
            val item = MediaItem(data.createTime, data.size, data.name, data.localPath,
                data.mimeType).apply {
                source = 1
                task = MediaInfo().apply {
                    linkId = data.linkId
                    fileId = data.fileId
                    path = data.localPath
                    userId = data.userId
                    channelId = data.channelId
                    thumbnail = data.iconUrl
                }
            }
            ImageDetailActivity.ImageDetailLauncher.start(fragment.activity, item)
        } else {
            fragment.playVideo(position)
            AnalyticsLogger.logPlaySource("download")
        }
    }
}
