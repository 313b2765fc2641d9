package app.clicklisteners

/**
 * Mutable holder; every field starts at zero or an empty string.
 */
class TrackInfo {
    var index: Int = 0
    var duration: Long = 0
    var title: String = ""
    var path: String = ""
}
