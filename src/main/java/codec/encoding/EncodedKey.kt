package codec.encoding

import encoding.Encodable
import java.io.IOException

/**
 * Subclasses supply the encoded bytes, and getEncoded may throw IOException.
 */
abstract class EncodedKey(id: Boolean) : kotlin.jvm.internal.i_2(), Encodable {

    @Throws(IOException::class)
    abstract override fun getEncoded(): ByteArray
}
