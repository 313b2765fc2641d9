/*
 * Passes each JSON object, serialized to a string, to the EventUploader given at construction, so
 * the callback is never null here.
 */
package app.analytics

import org.json.JSONObject

class JsonResultConsumer<T>(callback: EventUploader) : io.reactivex.rxjava3.functions.Consumer<JSONObject> {

    @JvmField
    val callback: ((String) -> Unit)? = callback

    override fun accept(result: JSONObject) {
        callback?.invoke(result.toString())
    }
}
