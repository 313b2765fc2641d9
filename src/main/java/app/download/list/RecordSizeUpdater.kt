/*
 * Serves as a (width, height) callback that writes a video's measured dimensions onto the download
 * record it was built with.
 */
package app.download.list

import app.storage.db.DownloadRecord

class RecordSizeUpdater(
    owner: VideoItemAdapter,
    private val task: DownloadRecord
): (Int, Int) -> Unit {

    /**
     * Copies the reported width and height onto the task record.
     */
    override fun invoke(width: Int, height: Int) {
        task.width = width
        task.height = height
    }
}
