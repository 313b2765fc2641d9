/*
 * View-side callbacks that receive loaded video lists and video buckets.
 */
package home

import app.util3.VideoBucket
import app.util3.VideoInfo
import ui.base.MvpView

interface DataListener : MvpView {
    fun onVideosReady(videos: List<VideoInfo>)
    fun onBucketsReady(buckets: List<VideoBucket>)
}
