/*
 * Model contract: loads videos or buckets through callbacks, and removes a video.
 */
package home

import app.util3.VideoBucket
import app.util3.VideoInfo
import ui.base.MvpModel

interface DataSource : MvpModel {
    fun loadVideos(callback: (List<VideoInfo>) -> Unit)
    fun loadBuckets(callback: (List<VideoBucket>) -> Unit)
    fun removeVideo(info: VideoInfo)
}
