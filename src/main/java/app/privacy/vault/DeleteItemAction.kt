/*
 * Deletes one vault entry through PrivacyInfoActivity.removeInfo with the flag false.
 * UnlockItemAction makes the same call with true. It runs as the confirm callback of
 * ConfirmDeleteAction's dialog.
 */
package app.privacy.vault

import app.storage.db.VideoMgrRecord
import com.tb.local.player.act.privacy.PrivacyInfoActivity

class DeleteItemAction(position: Int, activity: PrivacyInfoActivity, item: VideoMgrRecord) : () -> Unit {
    override fun invoke() {
        PrivacyInfoActivity.removeInfo(activity, position, item, false)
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
