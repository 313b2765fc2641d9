package app.video

/**
 * VideoFinder posts onItemAdded and onItemUpdated to the main thread, but calls onDataChanged on
 * whichever thread reported the video.
 */
interface VideoListener {
    fun onDataChanged()

    fun onItemAdded(videoInfo: VideoInfo, group: VideoGroup)

    fun onItemUpdated(videoInfo: VideoInfo, group: VideoGroup)
}
