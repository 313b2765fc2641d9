/*
 * Fetches shared-link details and folder pages from the network and hands each result to a
 * nullable callback as a FileLinkInfo or null. Both load methods build paging parameters, call the
 * API service on the IO scheduler and deliver the outcome on the main thread through small
 * Consumer classes. Success consumers pass the response through, while error consumers report null
 * and log the message only when AppConfig.debug is set. The API service is built on the first
 * request, and the returned subscriptions are not kept, which is why CheckResult is suppressed.
 */
package app.share.feed

import android.annotation.SuppressLint
import android.util.Log
import ads.loader.AppConfig
import app.api.ApiService
import app.files.FileLinkInfo
import app.analytics.AnalyticsUtils.toRequestBody
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.net.ApiFactory
import org.json.JSONObject

@SuppressLint("CheckResult")
class FileLinkRepository : FileLinkSource {

    /**
     * The lazy initializer runs once, on the first load call, so creating the repository does no
     * network setup.
     */
    private val apiService by lazy(ApiServiceProvider())
    override fun loadLinkInfo(linkId: String, currentPage: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?) {
        // Page numbers go into the JSON body as strings, and the fixed version field is sent with
        // every link request.
        val bodyMap = JSONObject().apply {
            put("link_id", linkId)
            put("version", "v2")
            put("current_page", currentPage.toString())
            put("page_size", pageSize.toString())
        }
        // Results arrive on the main thread, so callbacks may update views directly; nothing here
        // cancels the request if the caller goes away.
        apiService.getLinkInfo(bodyMap.toString().toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkSuccessCallback(callback), LinkErrorCallback(callback))
    }

    override fun loadFolderFiles(uid: String, pageId: String?, currentPage: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?) {
        // Paging values travel as a string map next to uid and pageId, and a null pageId is passed
        // on unchanged.
        apiService.getFolderFiles(uid, pageId, hashMapOf<String, String>().apply {
            put("current_page", currentPage.toString())
            put("page_size", pageSize.toString())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FolderSuccessCallback(callback), FolderErrorCallback(callback))
    }

    class LinkSuccessCallback(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<FileLinkInfo> {
        override fun accept(info: FileLinkInfo) {
            callback?.invoke(info)
        }
    }

    /**
     * Any failure becomes a null result, so callers only ever see info or null and must treat null
     * as an error.
     */
    class LinkErrorCallback(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            callback?.invoke(null)
            val errorMessage = "getFileLinkInfo error -> ${error.message}"
            if (AppConfig.debug) Log.e("network_disk", errorMessage)
        }
    }

    class FolderSuccessCallback(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<FileLinkInfo> {
        override fun accept(info: FileLinkInfo) {
            callback?.invoke(info)
        }
    }

    /**
     * Mirrors LinkErrorCallback for folder requests: the callback gets null, and the log is
     * written only in debug mode.
     */
    class FolderErrorCallback(private val callback: ((FileLinkInfo?) -> Unit)?) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            callback?.invoke(null)
            val errorMessage = "getFileLinkInfo error -> ${error.message}"
            if (AppConfig.debug) Log.e("network_disk", errorMessage)
        }
    }

    /**
     * Serves as the lazy initializer; each invoke would build a new service, but lazy calls it
     * only once.
     */
    class ApiServiceProvider : () -> ApiService {
        override fun invoke(): ApiService {
            return ApiFactory.createApi()
        }
    }
}
