package app.analytics

import org.json.JSONObject

class JsonResultConsumer<T>(callback: EventUploader) : hb.b_2<JSONObject> {

    @JvmField
    val callback: ((String) -> Unit)? = callback

    override fun accept(result: JSONObject) {
        callback?.invoke(result.toString())
    }
}
