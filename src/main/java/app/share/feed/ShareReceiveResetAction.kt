/*
 * Puts the activity in its unsubscribed state: the flag is cleared first, then the button is
 * redrawn to match.
 */
package app.share.feed

import com.tb.local.player.act.sr.ShareReceiveActivity

class ShareReceiveResetAction(
    private val activity: ShareReceiveActivity
) : () -> Unit {

    override fun invoke() {
        activity.setSubscribed(false)
        activity.updateSubscribeButton(false)
    }
}
