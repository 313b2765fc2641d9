package home

import app.util3.VideoBucket
import app.util3.VideoInfo
import ui.base.BaseModel

/**
 * MainThreadDataHandler calls these on the main looper.
 */
interface DataListener : BaseModel {
    fun onVideosReady(videos: List<VideoInfo>)
    fun onBucketsReady(buckets: List<VideoBucket>)
}
