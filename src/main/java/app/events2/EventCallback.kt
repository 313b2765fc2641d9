/*
 * Reports the result of one batched event upload to the onDone callback and logs it when
 * AppConfig.debug is set. A transport IOException and a non-2xx reply both pass false, so a
 * ConsentFlushAction given as onDone leaves the batch pending; only a 2xx reply passes true.
 */
package app.events2

import ads.loader.AppConfig
import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class EventCallback(
    private val events: Set<String>,
    private val onDone: (Boolean) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val s = "tba failed " + e.message
        if (AppConfig.debug) {
            Log.e("network_disk", s)
        }
        onDone(false)
    }


    override fun onResponse(call: Call, response: Response) {
        onDone(response.isSuccessful)
        if (response.isSuccessful) {
            val s = "tba success " + events.size
            dt("network_disk",s)
        } else {
            val s = "tba failed " + response.code()
            dt("network_disk",s)
        }
        // The response is closed only after onDone has run.
        response.close()
    }

    private fun dt(tag:String,msg:String){
        if(AppConfig.debug){
            Log.i(tag,msg,)
        }
    }
}
