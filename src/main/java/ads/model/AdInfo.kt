package ads.model

/**
 * Only adId may be null; every other field must be supplied.
 */
class AdInfo(
    val adId: String?,
    val placementId: String,
    val value: Int,
    val scene: String,
    val clickTime: Long,
    val adSource: String,
    val adType: String,
)
