/*
 * Each call returns a new VideoItemAdapter for DownloadType.VIDEO.
 */
package app.download.list

object DownloadAdapterFactory : (() -> VideoItemAdapter) {
    override fun invoke(): VideoItemAdapter {
        return VideoItemAdapter(DownloadType.VIDEO)
    }
}
