/*
 * Base for key parameters that encode themselves as bytes; the flag says whether the key is
 * private.
 */
package codec.encoding

import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.util.Encodable
import java.io.IOException

abstract class EncodedKey(privateKey: Boolean) : AsymmetricKeyParameter(privateKey), Encodable {

    @Throws(IOException::class)
    abstract override fun getEncoded(): ByteArray
}
