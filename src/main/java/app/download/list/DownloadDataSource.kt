/*
 * Loads download records from the primary DAO on a worker thread and splits them into two lists
 * for the presenter. Deletion goes to the same DAO on the caller's thread. The callback runs on
 * the worker thread, so callers post to the main thread themselves.
 */
package app.download.list

import app.storage.db.DownloadRecord
import com.tb.local.player.TheApplication

class DownloadDataSource : DownloadRepository {
    private var loaderThread: LoadRecordsThread? = null

    class LoadRecordsThread : Thread() {
        var callback: ((List<DownloadRecord>, List<DownloadRecord>) -> Unit)? = null

        override fun run() {
            val db = TheApplication.database?.primaryDao()
            // With no database the callback still runs, with two empty lists.
            if (db == null) {
                callback?.invoke(ArrayList<DownloadRecord>(), ArrayList<DownloadRecord>())
                return
            }
            val all = db.findPublicRecords()
            val ed = ArrayList<DownloadRecord>()
            val ing = ArrayList<DownloadRecord>()
            for (r in all) {
                // Status 1 records are inserted at index 0, so that list is in reverse
                // findPublicRecords order; all other records keep their order.
                if (r.status == 1) {
                    ed.add(0, r)
                } else {
                    ing.add(r)
                }
            }
            callback?.invoke(ing, ed)
        }
    }

    override fun deleteRecord(data: DownloadRecord) {
        TheApplication.database?.primaryDao()?.delete(data)
    }

    override fun loadRecords(callback: (List<DownloadRecord>, List<DownloadRecord>) -> Unit) {
        // Detaching the previous thread's callback means only the newest load reports back, unless
        // the old thread has already reached its invoke.
        loaderThread?.let { it.callback = null }
        val thread = LoadRecordsThread()
        thread.callback = { ingData, edData -> callback(ingData, edData) }
        thread.start()
        loaderThread = thread
    }
}
