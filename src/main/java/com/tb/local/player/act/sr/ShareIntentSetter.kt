/*
 * Intent callback that copies its link id and user id into extras named linkId and userId.
 */
package com.tb.local.player.act.sr

import android.content.Intent

class ShareIntentSetter(
    private val linkId: String,
    private val userId: String,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("linkId", linkId)
        intent.putExtra("userId", userId)
    }
}
