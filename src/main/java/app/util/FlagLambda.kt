package app.util

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * Base key parameter; the started flag is passed on as its private flag.
 */
open class FlagLambda(started: Boolean) : AsymmetricKeyParameter(started)
