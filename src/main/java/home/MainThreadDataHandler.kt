/*
 * Presenter that asks the model for videos on tab 0 or buckets on tab 1 and posts each result to
 * the main looper before handing it to the view. Other tab values do nothing. With a null model or
 * view, the call or the delivery is skipped.
 */
package home

import android.os.Handler
import android.os.Looper
import app.util3.VideoInfo

internal class MainThreadDataHandler : HomePresenter() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dataSource get() = model
    private val onDataListener get() = getView()

    override fun loadTab(tab: Int) {
        when (tab) {
            0 -> dataSource?.loadVideos { videos ->
                mainHandler.post { onDataListener?.onVideosReady(videos) }
            }
            1 -> dataSource?.loadBuckets { buckets ->
                mainHandler.post { onDataListener?.onBucketsReady(buckets) }
            }
        }
    }
    /**
     * Removal goes straight to the model; no refreshed list is sent to the view from here.
     */
    override fun removeVideo(info: VideoInfo) {
        dataSource?.removeVideo(info)
    }
    override fun release() {}
}
