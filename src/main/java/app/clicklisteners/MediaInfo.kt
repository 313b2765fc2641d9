/*
 * A mutable holder filled field by field; every field starts as an empty string, never null.
 */
package app.clicklisteners

/**
 * The remote side of a MediaItem: the share link, file and owner it came from. Empty when unknown.
 */
class MediaInfo {
    var linkId: String = ""
    var fileId: String = ""
    var path: String = ""
    var name: String = ""
    var userId: String = ""
    var channelId: String = ""
    var thumbnail: String = ""
    var url: String = ""
}
