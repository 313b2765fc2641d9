/*
 * Handles events for a row bound as downloading. A progress event (type 2) writes speed, bar and
 * downloaded size directly into the held binding. Any other type updates the record's status and
 * makes the adapter rebind the row.
 */
package app.download.list

import app.binding.ItemDlListBinding
import download.ProgressEvent
import app.storage.db.DownloadRecord
import app.util3.formatFileSize

/**
 * Refresh progress item
 */
class ProgressHandler(
    val binding: ItemDlListBinding,
    val task: DownloadRecord,
    val adapter: DownloadListAdapter,
    val position: Int
) : Function1<ProgressEvent, Unit> {
    override fun invoke(event: ProgressEvent) {
        if (event.type == 2) {
            binding.run {
                val speed = event.speed
                // Speed uses decimal units, and megabytes and up keep one decimal; for example,
                // 1,536,000 becomes 15 by integer division, then /10f gives 1.5m/s.
                tvCenterLeft.text = if (speed < 1000) "${speed}b/s" else if (speed < 1000000L) {
                    "${speed / 1000}kb/s"
                } else if (speed < 1000000000L) {
                    "${speed / 100000 / 10f}m/s"
                } else {
                    "${speed / 100000000 / 10f}G/s"
                }
                val progress = event.progress
                pbValue.progress = progress.toInt()
                val size = task.size
                if (size > 0L) {
                    // Downloaded bytes come from the percent; for example, 40 of 1,000,000 gives
                    // 400,000. This is skipped when size is zero.
                    val downloadSize = (progress * size / 100).toLong()
                    tvCenterRight.text =
                        "${downloadSize.formatFileSize("#.0")}/${task.size.formatFileSize("#.0")}"
                }
            }
        } else {
            // Map the event type to the item status
            var status = -1
            when (event.type) {
                1 -> status = 2
                2 -> status = 0
                3 -> status = 4
                4 -> status = 3
                5 -> status = 1
            }
            // Unmapped types leave the status alone and skip the rebind.
            if (status >= 0) {
                task.status = status
                adapter.notifyItemChanged(position)
            }
        }
    }
}
