/*
 * Ignores its string input and returns findPublicLiked records from the application database. It
 * throws if that database is still null.
 */
package app.likes

import app.storage.db.VideoMgrRecord

import com.tb.local.player.TheApplication
import com.tb.networkdisk.db.AppDatabase

import io.reactivex.rxjava3.functions.Function

object LikedResourceMapper : Function<String, List<VideoMgrRecord>> {
	override fun apply(it: String): List<VideoMgrRecord> {
		val database: AppDatabase = TheApplication.database!!
		return database.quinaryDao().findPublicLiked()
	}
}
