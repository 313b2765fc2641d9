package app.events2

import ads.loader.AppConfig
import android.util.Log
import java.io.IOException
import nc.a0_2
import nc.e
import nc.f_2

class EventCallback(
    private val events: Set<String>,
    private val onDone: (Boolean) -> Unit
) : f_2 {

    override fun onFailure(call: e, e: IOException) {
        val s = "tba failed " + e.message
        if (AppConfig.isDebug) {
            Log.e("network_disk", s)
        }
        // Network errors count as failure, so the events stay pending.
        onDone(false)
    }


    override fun onResponse(call: e, response: a0_2) {
        // The success check runs before logging. Non-success HTTP responses also leave the events
        // pending.
        onDone(response.k())
        if (response.k()) {
            val s = "tba success " + events.size
            dt("network_disk",s)
        } else {
            val s = "tba failed " + response.f
            dt("network_disk",s)
        }
    }

    private fun dt(tag:String,msg:String){
        if(AppConfig.isDebug){
            Log.i(tag,msg,)
        }
    }
}
