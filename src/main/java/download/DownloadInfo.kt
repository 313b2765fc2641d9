/*
 * Holds the metadata of one downloadable file; only url can be replaced, and width and height
 * start at zero until set.
 */
package download

class DownloadInfo(
    val name: String,
    var url: String,
    val iconUrl: String,
    val fileId: String,
    val fileSize: Long,
    val linkId: String,
    val userId: String,
    val channelId: String,
    val referer: String,
    val kind: Int,
    val mimeType: String,
    val duration: Long
) {
    var width = 0
    var height = 0
}
