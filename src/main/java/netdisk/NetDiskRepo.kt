/*
 * Fetches file-link listings over the network with RxJava. Each fetch builds its paging
 * parameters, runs the call on the io scheduler and delivers the result on the Android main
 * thread. Both fetches share SuccessConsumer and ErrorConsumer, so the callback gets the parsed
 * FileLinkInfo on success or null on any error. The service is created lazily, on the first fetch.
 */
package netdisk

import android.annotation.SuppressLint
import android.util.Log
import app.files.FileLinkInfo
import app.analytics.AnalyticsUtils.toRequestBody as toJsonRequestBody
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import ads.loader.AppConfig
import app.net.ApiFactory
import org.json.JSONObject

/**
 * Silences the lint warning about discarding the Disposable that subscribe returns below.
 */
@SuppressLint("CheckResult")
class NetDiskRepo : FileRepository {

    private val service by lazy { ApiFactory.create() }

    override fun fetchFileLinkInfoJson(
        uid: String,
        page: Int,
        pageSize: Int,
        callback: ((FileLinkInfo?) -> Unit)?
    ) {
        // The request body carries page numbers as strings; for example, page 2 with size 20 sends
        // current_page "2" and page_size "20".
        val json = JSONObject()
        json.put("uid", uid)
        json.put("version", "v2")
        json.put("current_page", page.toString())
        json.put("page_size", pageSize.toString())

        service
            .getFileLinkInfoJson(json.toString().toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessConsumer(callback),
                ErrorConsumer(callback)
            )
    }

    override fun fetchFileLinkInfo(
        uid: String,
        keyword: String,
        page: Int,
        pageSize: Int,
        callback: ((FileLinkInfo?) -> Unit)?
    ) {
        // A keyword search sends uid and keyword separately, with paging passed as a string map.
        val map = HashMap<String, String>()
        map["current_page"] = page.toString()
        map["page_size"] = pageSize.toString()

        service
            .getFileLinkInfo(uid, keyword, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessConsumer(callback),
                ErrorConsumer(callback)
            )
    }

    class SuccessConsumer(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<FileLinkInfo> {

        override fun accept(value: FileLinkInfo) {
            callback?.invoke(value)
        }
    }

    class ErrorConsumer(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<Throwable> {

        override fun accept(value: Throwable) {
            val msg = "getFileLinkInfo error -> ${value.message}"

            // The callback gets null before logging, so callers cannot tell an error from a null
            // reply. The message is logged only when AppConfig.debug is set.
            callback?.invoke(null)

            if (AppConfig.debug) {
                Log.e("network_disk", msg)
            }
        }
    }

}
