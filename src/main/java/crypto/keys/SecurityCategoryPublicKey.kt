/*
 * Wraps public key bytes in a Bouncy Castle key parameter flagged as not private. The constructor
 * accepts only category 5 or 6 with that category's exact key length, so every instance holds a
 * correctly sized key.
 */
package crypto.keys

import org.bouncycastle.util.Arrays
import org.bouncycastle.crypto.params.AsymmetricKeyParameter

/**
 * Key of a security category; the key size must match the category.
 */
class SecurityCategoryPublicKey(
    /** the category of this key */
    val category: Int,
    key: ByteArray
) : AsymmetricKeyParameter(false) {
    val key: ByteArray

    init {
        // Only categories 5 and 6 are accepted, and each requires one exact key length in bytes.
        // Any other category throws before the key is checked.
        val expectedLen: Int = when (category) {
            5 -> 14880
            6 -> 38432
            else -> throw IllegalArgumentException("unknown security category: $category")
        }
        // A wrong length throws, so no instance exists with a mismatched key.
        if (key.size != expectedLen) {
            throw IllegalArgumentException("invalid key size for security category")
        }
        // The field holds a clone, so later writes to the caller's array do not reach this key.
        this.key = Arrays.clone(key)
    }
}
