package ads.model

data class AdError2(
    val message: String,
    val code: Int,
) {
    /**
     * Prints as AdError rather than the data class default name AdError2.
     */
    override fun toString(): String = "AdError(msg=$message, code=$code)"
}
