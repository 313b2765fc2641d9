/*
 * Serves two roles: as a Gson ObjectConstructor it returns a new empty ArrayDeque on each call,
 * and as an RxJava Function it renames the records in a list whose fileId is empty, using the path
 * lookup keyed by url.
 */
package app.reflect

import app.storage.db.VideoMgrRecord
import app.util3.VideoFileUtils
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayDeque

object QueueConstructor : ObjectConstructor<Any?>, Function<Any, Any> {

    override fun construct(): Any? {
        return ArrayDeque<Any?>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // The cast throws ClassCastException if t is not a mutable list; the list is changed in
        // place and the same object is returned.
        t as MutableList<VideoMgrRecord>
        t.forEach { item ->
            if (item.fileId.isEmpty()) {
                val check = VideoFileUtils.recordsByPath[item.url]
                // Records with no entry for their url keep their current name.
                if (check != null) {
                    item.name = check.newContent
                }
            }
        }
        return t
    }
}
