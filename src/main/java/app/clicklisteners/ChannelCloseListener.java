/*
 * Handles a click according to a mode fixed at construction: mode 0 does nothing, and any other
 * mode sends a local "channel_act_close" broadcast through the application's
 * LocalBroadcastManager.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tb.local.player.TheApplication;
import com.tb.local.player.act.channel.UserChannelInfoActivity;

// @formatter:off
public final class ChannelCloseListener implements View.OnClickListener { public final int mode; public ChannelCloseListener(int mode) { this.mode = mode; } @Override public final void onClick(View v) { switch (mode) {
// @formatter:on

    case 0:
        // NO OP
        return;

    default:
        // @formatter:off
        int initialPage = UserChannelInfoActivity.INITIAL_PAGE;

        // If the application instance is null, no manager is obtained and the click sends nothing.
        LocalBroadcastManager mgr = TheApplication.instance == null ? null : LocalBroadcastManager.getInstance(TheApplication.instance);
        if(mgr != null) {
            mgr.sendBroadcast(new Intent("channel_act_close"));
        }
    // @formatter:on
}}}
