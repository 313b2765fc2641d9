/*
 * Handles a click on a list row, using kind to choose how owner and data are cast, so whoever
 * builds it must pair them correctly. Kind 0 passes a video to a VideoListAdapter's item setter,
 * kind 1 passes a liked record to LikeVideoAdapter's click callback, and any other kind above
 * those sends a download record to DownloadListAdapter's primary action. Kind 2 asks
 * DownloadManager for the row video's state: 0 selects the row in the controller, 1 asks to delete
 * the task, 2 plays a matching pending record, and any other state does nothing.
 */
package app.ui2

import android.app.Activity
import android.view.View
import app.clicklisteners.VideoItem
import app.dialogs.SimpleTextDialog
import app.download.list.DownloadListAdapter
import app.likes.LikeVideoAdapter
import app.sniffer.DownloadListController
import app.sniffer.QualityItemHolder
import app.sniffer.RemoveDownloadAction
import app.storage.db.DownloadRecord
import app.storage.db.VideoMgrRecord
import app.util3.AnalyticsLogger
import app.util3.VideoInfo
import app.util3.toFileItem
import com.tb.iplayer.VideoPlayActivity
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R

class ItemActionListener : View.OnClickListener {
    val position: Int
    val owner: Any?
    val data: Any?
    val kind: Int

    /**
     * Primary constructor; no check ties kind to the runtime types of owner and data, so a
     * mismatch fails only when the view is clicked.
     */
    constructor(position: Int, owner: Any?, data: Any?, kind: Int) {
        this.position = position
        this.owner = owner
        this.data = data
        this.kind = kind
    }

    /**
     * Shorthand used by VideoListAdapter for whole-row clicks, always with kind 0.
     */
    constructor(owner: VideoListAdapter, position: Int, data: VideoInfo) : this(position, owner, data, 0)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as VideoListAdapter
                val videoInfo = data as VideoInfo
                adapter.itemSetter?.setItem(position, videoInfo)
            }
            1 -> {
                val adapter = owner as LikeVideoAdapter
                val video = data as VideoMgrRecord
                adapter.itemClickListener?.invoke(video, position)
            }
            2 -> {
                val ops = owner as QualityItemHolder
                val controller = data as DownloadListController
                // A holder without a video ignores the click.
                val item = ops.video ?: return
                val state = DownloadManager.getVideoState(item)
                if (state != 0) {
                    val context = controller.context
                    when (state) {
                        // State 1 asks for confirmation, and RemoveDownloadAction runs when the dialog
                        // is dismissed.
                        1 -> {
                            val dialog = SimpleTextDialog(context, context.getString(R.string.t_delete_one_task))
                            dialog.onDismissCallback = RemoveDownloadAction(item, ops, controller)
                            dialog.show()
                        }
                        2 -> {
                            // The record is found by the video's computed ID; when none is
                            // pending, the click does nothing, with no callback and no playback.
                            val record = DownloadManager.findPending(item.computeId())
                            if (record != null) {
                                // onItemSelected runs before the player starts, and the context is
                                // cast to Activity, so the controller must hold an activity
                                // context for this path.
                                controller.onItemSelected.invoke()
                                VideoPlayActivity.Launcher.start(
                                    context as Activity,
                                    mutableListOf<VideoItem>(record.toFileItem()),
                                    0
                                )
                                AnalyticsLogger.logPlaySource("downloader")
                            }
                        }
                    }
                } else {
                    // A state of 0 selects the row at this position instead of acting on the
                    // download.
                    controller.selectItem(position)
                }
            }
            else -> {
                val adapter = owner as DownloadListAdapter
                val record = data as DownloadRecord
                adapter.listener?.onPrimaryAction(position, record)
            }
        }
    }
}
