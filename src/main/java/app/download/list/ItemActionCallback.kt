/*
 * Receives taps on a download row's two buttons, with position and record.
 */
package app.download.list

import app.storage.db.DownloadRecord

interface ItemActionCallback {

    fun onPrimaryAction(position: Int, data: DownloadRecord)

    fun onSecondaryAction(position: Int, data: DownloadRecord)
}
