package app.history

import com.tb.local.player.TheApplication
import hb.c
import java.util.ArrayList

class HistoryQuery<T, R>(val folderId: Int) : c {
    override fun apply(value: Any?): Any? {
        (value as Number).toInt()
        // Non-Number input throws a cast error; a null database or DAO yields an empty list.
        return TheApplication.database?.secondaryDao()?.findRecent(folderId) ?: ArrayList<Any>()
    }
}
