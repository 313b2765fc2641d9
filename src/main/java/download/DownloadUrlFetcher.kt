package download

import android.util.Base64
import android.util.Log
import ads.loader.AppConfig
import va.DownloadService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DownloadUrlFetcher {

    class UrlDecryptor : hb.c<String, String> {

        companion object {
            @JvmStatic
            @get:JvmName("getInstance")
            val instance: UrlDecryptor = UrlDecryptor()
        }

        override fun apply(input: String): String {
            if (input.isEmpty()) return ""
            return try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode("hcnhM6hf3W9fJkPrsJFi4S==", 0), "AES"))
                }
                String(cipher.doFinal(Base64.decode(input, 0)), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    @JvmStatic
    fun fetchDownloadUrl(service: DownloadService, fileId: String, userId: String, callback: (String) -> Unit) {
        if (AppConfig.debug) Log.i("network_disk", "success get url -> $userId : $fileId")
        val request = nb.f_2(service.fetchUrl(userId, fileId), UrlDecryptor.instance)
            .g(sb.a_2.b)
            .c(db.b_2.a())
        request.e(lb.c(hb.b_2<String> { result -> callback.invoke(result) }, hb.b_2<Throwable> { error ->
            callback.invoke("")
            if (AppConfig.debug) Log.e("network_disk", "CouldFileDownloadUrlGet -> ${error.message}")
        }))
    }
}
