/*
 * Gson fills this from the ad JSON. The class has a no-argument constructor with these
 * initializers, so any key missing from the JSON keeps the default shown here.
 */
package ads.loader

/**
 * The ad setup (Gson model of remote config "ad_json_and"): the waterfall of each slot, the show
 * interval and cooldown in seconds, the daily show cap and the splash and in-play timings.
 */
class AdConfig {
    var interval = 60
    var downloadInterval = 0
    var cooldown = 60
    var maxPlayCount = 100
    /**
     * Seconds AdLoader waits for the splash open ad before it times out.
     */
    var splash = 10
    var playAdInterval = 600
    var openConfigs = ArrayList<Item>()
    var playEndConfigs = ArrayList<Item>()
    var downloadConfigs = ArrayList<Item>()
    var nativePlayConfigs = ArrayList<Item>()
    var nativeListConfigs = ArrayList<Item>()

    fun splashSeconds() = splash

    fun playInterval() = playAdInterval

    /** One ad unit of a slot's waterfall; a higher priority is tried first. */
    class Item(
        val placementId: String = "",
        val priority: Int = 0,
        val adSource: String = "",
        val adType: String = "",
    )
}
