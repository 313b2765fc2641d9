package app.util

import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * Base key parameter; privateKey is passed on as its private flag.
 */
open class KeyParameterBase(privateKey: Boolean) : AsymmetricKeyParameter(privateKey)
