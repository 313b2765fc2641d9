/*
 * Immutable record of one ad's placement, source, type, priority, scene and timestamp; only
 * identifier may be null.
 */
package ads.model

class AdInfo(
    val identifier: String?,
    val placementId: String,
    val priority: Int,
    val scene: String,
    val timestampMillis: Long,
    val adSource: String,
    val adType: String,
)
