/*
 * Requests a file's download URL from ApiService on the IO scheduler and decrypts the reply with
 * UrlDecryptor. The plain URL is handed to a callback on the main thread. Any failure reaches the
 * callback as an empty string, so callers see the same value for a failed request and a failed
 * decryption.
 */
package download

import android.util.Base64
import android.util.Log
import ads.loader.AppConfig
import app.api.ApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DownloadUrlFetcher {

    class UrlDecryptor : Function<String, String> {

        companion object {
            @JvmStatic
            @get:JvmName("getInstance")
            val instance: UrlDecryptor = UrlDecryptor()
        }

        /**
         * Treats input as Base64 ciphertext and decrypts it with AES in ECB mode and PKCS5
         * padding, read back as UTF-8. Empty input or any exception, such as bad Base64 or bad
         * padding, returns an empty string instead of throwing.
         */
        override fun apply(input: String): String {
            if (input.isEmpty()) return ""
            return try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode("hcbfO5sy9D1mKiXuzAHd8A==", 0), "AES"))
                }
                String(cipher.doFinal(Base64.decode(input, 0)), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    @JvmStatic
    fun fetchDownloadUrl(service: ApiService, fileId: String, userId: String, callback: (String) -> Unit) {
        if (AppConfig.debug) Log.i("network_disk", "success get url -> $userId : $fileId")
        // The map runs on the IO thread with the request, so decryption never blocks the main
        // thread.
        val request = service.fetchUrl(userId, fileId).map(UrlDecryptor.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The error consumer answers with an empty string, so the callback is invoked on both
        // paths and the stream never ends with an unhandled error.
        request.subscribe(Consumer<String> { result -> callback.invoke(result) }, Consumer<Throwable> { error ->
            callback.invoke("")
            if (AppConfig.debug) Log.e("network_disk", "CouldFileDownloadUrlGet -> ${error.message}")
        })
    }
}
