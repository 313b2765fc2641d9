package app.model

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * privateKey is passed on as the key parameter's private flag and is not kept as a property.
 */
open class TextKeyParameter(
    privateKey: Boolean,
    val text: String?
) : AsymmetricKeyParameter(privateKey)
