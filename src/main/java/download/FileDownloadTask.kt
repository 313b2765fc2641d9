/*
 * Downloads one file over HTTP into a temporary path, resuming from the bytes already saved there.
 * When the stream ends at the expected length, the file is renamed to the complete path. start()
 * runs the whole transfer inside an RxJava map on the IO scheduler. It applies the resulting code
 * to status on the main thread, posting a type 3 ProgressEvent on failure and type 4 on stop.
 * Stopping is cooperative: stop() sets paused, the read loop checks it after every read, and the
 * runs counter lets a newer start() retire an older worker.
 */
package download

import android.annotation.SuppressLint
import android.os.SystemClock
import android.util.Log
import ads.loader.AppConfig
import com.tb.local.player.TheApplication
import okhttp3.OkHttpClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.net.HttpClientHelper
import app.util3.AnalyticsLogger
import app.util3.FileUtils
import app.util3.isNetworkAvailable
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import kotlin.random.Random

class FileDownloadTask(
    client: OkHttpClient,
    url: String,
    fileId: String,
    val savePath: String,
    completePath: String,
    referer: String,
    sourceType: Int
) : DownloadTask(client, url, fileId, completePath, referer, sourceType) {

    // Counts the starts; a worker whose start is no longer the latest stops as if paused.
    @Volatile
    private var runs = 0

    @SuppressLint("CheckResult")
    override fun start() {
        // Returns while a run is active (1) or already complete (2); stopped, failed (3) and
        // no-network (5) tasks can restart.
        if (status == 1 || status == 2) return
        paused = false
        status = 1
        // This run's number, checked against runs in the loop and again in the consumer.
        val run = ++runs
        // Result codes: 0 stopped, 2 complete, 3 failed, 5 failed without network
        Observable.just(url).map(Function<String, Int> { stringUrl ->
            var result = 3
            val completeFile = File(completePath)
            // An existing non-empty complete file counts as done without any network request.
            if (completeFile.exists() && completeFile.length() > 0) {
                result = 2
            } else {
                val saveFile = File(savePath)
                // Bytes already in the temporary file become the resume offset.
                val alreadyDownloaded = if (saveFile.exists()) saveFile.length() else 0L
                contentLength = FileUtils.contentLength(stringUrl, HashMap<String, String>().apply {
                    // floorMod keeps the index within 0..10 even for a negative random value, for
                    // example -7 gives 4.
                    this["User-Agent"] = FileUtils.userAgents[Math.floorMod(Random.nextInt(), 11)]
                }, client)
                // A reported length of 0 counts as a failure before any data is requested.
                if (contentLength == 0L) {
                    result = 3
                } else if (contentLength == alreadyDownloaded) {
                    result = 2
                    saveFile.renameTo(completeFile) // a .tmp already whole (paused at its end) becomes the file, as below
                } else {
                    var inputStream: InputStream? = null
                    var raFile: RandomAccessFile? = null
                    try {
                        inputStream = HttpClientHelper.openConnection(stringUrl, HashMap<String, String>().apply {
                            this["User-Agent"] = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1"
                            // Requests only the missing tail, for example 4096 saved bytes give
                            // bytes=4096-.
                            this["Range"] = "bytes=$alreadyDownloaded-"
                        }).inputStream
                        raFile = RandomAccessFile(saveFile, "rw")
                        // Writing starts after the saved bytes, so new data is appended to the
                        // partial file.
                        raFile.seek(alreadyDownloaded)
                        val buffer = ByteArray(1024)
                        // Marks the start of the speed window just before the first read.
                        addBytes(0)
                        if (AppConfig.debug) Log.i("network_disk", "download video start -> $fileId")
                        var len: Int
                        var downloaded = alreadyDownloaded
                        var lastProgressTime: Long = 0
                        while (true) {
                            len = inputStream?.read(buffer) ?: -1
                            // The chunk just read is dropped unwritten, so the file length stays a
                            // correct resume offset for the next start.
                            if (paused || run != runs) {
                                result = 0
                                break
                            } else if (len <= 0 && downloaded < contentLength) {
                                result = 3 // the stream ended before the whole length: the .tmp stays for a resume
                                break
                            } else if (len <= 0) {
                                progress = 100f
                                // Any older complete file is removed first so the rename can take
                                // its place.
                                if (completeFile.exists()) completeFile.delete()
                                saveFile.renameTo(completeFile)
                                result = 2
                                if (AppConfig.debug) Log.i("network_disk", "download video success -> $completeFile")
                                break
                            } else {
                                downloaded += len
                                addBytes(len)
                                raFile.write(buffer, 0, len)
                                // Progress is a percentage of the full length, for example 5242880
                                // of 10485760 bytes gives 50.0.
                                progress = downloaded * 100f / contentLength.toFloat()
                                val currentTime = System.currentTimeMillis()
                                // Events are throttled to one per 300 ms, but the 100 percent
                                // update always goes out.
                                if (currentTime - lastProgressTime > 300 || progress >= 100) {
                                    DownloadManager.postEvent(ProgressEvent(2, fileId, url, progress, speed))
                                    lastProgressTime = currentTime
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result = 3
                        // errorMessage is kept for the failure analytics event sent on the main
                        // thread.
                        errorMessage = e.message ?: ""
                    } finally {
                        try {
                            inputStream?.close()
                            raFile?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            if (result == 3) {
                // On failure the worker waits one second and then checks connectivity; with no
                // network, or no application instance, the code becomes 5.
                SystemClock.sleep(1000)
                val networkAvailable = TheApplication.instance?.isNetworkAvailable() ?: false
                if (AppConfig.debug) Log.e("network_disk", "网络状态 $networkAvailable ----  进入下载保存状态")
                if (!networkAvailable) result = 5
            }
            result
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Int> { result ->
                if (run != runs) return@Consumer // a later start owns the status now
                // Codes 2 and 5 only set status; no event is posted for them here.
                status = result
                if (result == 3) {
                    DownloadManager.postEvent(ProgressEvent(3, fileId, url, progress, speed))
                    // Records the failure with the task's referer and the last stored
                    // errorMessage.
                    AnalyticsLogger.logEvent("download_fail_and", HashMap<String, String>().apply {
                        this["value"] = referer
                        this["code"] = errorMessage
                    })
                } else if (result == 0) {
                    DownloadManager.postEvent(ProgressEvent(4, fileId, url, progress, speed))
                }
            })
    }
}
