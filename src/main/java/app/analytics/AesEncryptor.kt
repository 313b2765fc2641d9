/*
 * Encrypts a fixed text with AES in CBC mode with PKCS5 padding. The key is the string passed to
 * apply, and the result comes back as Base64 on a single line. Because the IV is constant, the
 * same key and text always give the same output.
 */
package app.analytics

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// The mapped value is the AES key; the text given to the constructor is what gets encrypted.
class AesEncryptor<T, R>(@JvmField val plainText: String) : io.reactivex.rxjava3.functions.Function<String, String> {

    override fun apply(key: String): String {
        return try {
            // The UTF-8 bytes are used as the raw key, so the key string must encode to 16, 24 or
            // 32 bytes; otherwise init throws and the catch below makes apply return an empty
            // string.
            val rawKey = key.toByteArray(StandardCharsets.UTF_8)
            val keySpec = SecretKeySpec(rawKey, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val ivSpec = IvParameterSpec(
                "2Xk4dLo38c9Z2Q2a".toByteArray(StandardCharsets.UTF_8)
            )
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encrypted = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
