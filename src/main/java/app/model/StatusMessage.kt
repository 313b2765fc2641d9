package app.model

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * success is passed on as the key parameter's private flag and is not kept as a property.
 */
open class StatusMessage(
    success: Boolean,
    val text: String?
) : AsymmetricKeyParameter(success)
