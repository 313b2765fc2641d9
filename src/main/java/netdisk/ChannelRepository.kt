/*
 * Reads and writes user-channel rows through the database's tertiaryDao.
 */
package netdisk

import app.storage.db.UserChannel
import com.tb.local.player.TheApplication

/** Channel rows in the user-channel table. */
object ChannelRepository {
    /**
     * This is a getter, so the database is looked up on every call; a null database makes each
     * method below return null or do nothing.
     */
    private val dao get() = TheApplication.getDatabase()?.tertiaryDao()

    /**
     * When several rows share one user id, the first is returned.
     */
    fun getChannel(userId: String): UserChannel? = dao?.findByUserId(userId)?.firstOrNull()

    /** Sets the subscription of [uid], adding [channel] when the user has no row yet. */
    fun updateSubscription(uid: String, channel: UserChannel, subscribed: Boolean) {
        val sub = if (subscribed) 1 else 0
        // An existing row gets the new flag and the current time. Otherwise the passed channel is
        // inserted with sub set to 1 when subscribed and 0 when not.
        if (getChannel(uid) != null) dao?.updateSubAndTime(sub, System.currentTimeMillis(), uid)
        else dao?.insert(channel.copy(sub = sub))
    }

    /** Adds an unsubscribed row for a channel seen for the first time. */
    fun saveInfo(info: ChannelInfo) {
        if (getChannel(info.userId) == null) {
            // For a known userId nothing is written, so a newer name or avatar is not stored.
            dao?.insert(UserChannel(0, info.linkId, info.userId, "", 0, info.name, info.email, info.avatar, System.currentTimeMillis()))
        }
    }
}
