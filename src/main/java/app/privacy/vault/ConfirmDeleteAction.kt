/*
 * Builds a yes/no delete confirmation dialog for one vault item. Only a confirm tap runs
 * DeleteItemAction, which gets the same position, activity and item. The analytics event is logged
 * as soon as the dialog is shown, whether the user later confirms or not.
 */
package app.privacy.vault

import app.dialogs.InfoDialog
import app.storage.db.VideoMgrRecord
import app.util3.AnalyticsLogger
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import iplayer.video.mdisk.terabox.com.R

class ConfirmDeleteAction(position: Int, activity: PrivacyInfoActivity, item: VideoMgrRecord) : () -> Unit {
    override fun invoke() {
        var info: InfoDialog = InfoDialog(
            activity,
            activity.getString(R.string.t_delete),
            activity.getString(R.string.t_no),
            activity.getString(R.string.t_yes),
            activity.getString(R.string.t_delete_one_file)
        )
        // The confirm callback is attached before show() so the dialog's buttons are wired by the
        // time the user can tap them.
        info.onConfirm = DeleteItemAction(position, activity, item)
        info.show()
        AnalyticsLogger.logEvent("Personalvault_more_delete_and", null)
    }
    private final val activity: PrivacyInfoActivity
    private final val item: VideoMgrRecord
    private final val position: Int
    init {
        this.position = position
        this.activity = activity
        this.item = item
    }
}
