/*
 * Rx map step that needs a Number input and returns the secondary DAO's findRecent(0, count), or
 * an empty list when there is no database.
 */
package app.history

import com.tb.local.player.TheApplication
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

class HistoryQuery(val count: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        (value as Number).toInt()
        return TheApplication.database?.secondaryDao()?.findRecent(0, count) ?: ArrayList<Any>()
    }
}
