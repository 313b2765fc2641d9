package app.util

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * Base key parameter with an optional tag; start is passed on as its private flag.
 */
open class TaggedLambda(start: Boolean, val tag: String?) : AsymmetricKeyParameter(start)
