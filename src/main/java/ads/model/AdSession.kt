package ads.model

/**
 * state of an ad
 *
 */
class AdSession(val sourceName: String, val adId: String) {
    /**
     * Text fields start empty rather than null until filled in.
     */
    var headline = ""
    var description = ""
    var label = ""
}
