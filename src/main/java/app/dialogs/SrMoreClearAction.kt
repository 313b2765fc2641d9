/*
 * Removes the dialog's file from DownloadManager, passing an empty id when the file id is null.
 */
package app.dialogs

import download.DownloadManager

class SrMoreClearAction(
    val dialog: VideoSrMoreDialog
) : () -> Unit {
    override fun invoke() {
        DownloadManager.removeItem(dialog.file.id ?: "")
    }
}
