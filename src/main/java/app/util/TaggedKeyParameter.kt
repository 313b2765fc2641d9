package app.util

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * Base key parameter with an optional tag; privateKey is passed on as its private flag.
 */
open class TaggedKeyParameter(privateKey: Boolean, val tag: String?) : AsymmetricKeyParameter(privateKey)
