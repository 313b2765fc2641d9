/*
 * Equality and hashing come from message and code, so two errors with both equal compare equal.
 */
package ads.model

data class AppAdError(
    val message: String,
    val code: Int,
) {
    /**
     * Prints as AdError rather than the data class default name AppAdError.
     */
    override fun toString(): String = "AdError(msg=$message, code=$code)"
}
