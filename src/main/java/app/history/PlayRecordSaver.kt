/*
 * Inserts or updates a VideoMgrRecord in the quinary DAO. It matches by fileId or, when that is
 * empty, by url through findByPath.
 */
package app.history

import app.storage.db.VideoMgrRecord
import com.tb.local.player.TheApplication

object PlayRecordSaver {
    fun saveOrUpdate(data: VideoMgrRecord) {
        val dao = TheApplication.database!!.quinaryDao()
        val datas = if (data.fileId.isNotEmpty()) {
            dao.findByFileId(data.fileId)
        } else {
            dao.findByPath(data.url)
        }
        if (datas.isEmpty()) {
            dao.insert(data)
        } else {
            // Every match takes name, like, time and updateTime from data, and then all matches
            // are written in one update call.
            datas.forEach { item ->
                item.name = data.name
                item.like = data.like
                item.time = data.time
                item.updateTime = data.updateTime
            }
            dao.update(datas)
        }
    }
}
