/*
 * Receives the liked-record list from an RxJava stream and updates the activity. An empty list
 * switches on the empty state. A non-empty list switches it off, replaces the adapter's items with
 * notification, and shows the count in the _x_files string.
 */
package app.likes

import app.storage.db.VideoMgrRecord

import com.tb.local.player.act.like.SupportResLikeActivity

import io.reactivex.rxjava3.functions.Consumer

import iplayer.video.mdisk.terabox.com.R

class LikeListConsumer(val activity: SupportResLikeActivity) : Consumer<List<VideoMgrRecord>> {
	override fun accept(result: List<VideoMgrRecord>) {
		if (result.isEmpty()) SupportResLikeActivity.updateEmptyState(activity, true)
		else {
			SupportResLikeActivity.updateEmptyState(activity, false)
			
			activity.adapter.setItems(result, true)
			activity.binding.numText.text = activity.getString(R.string._x_files, result.size.toString())
		}
	}
}
