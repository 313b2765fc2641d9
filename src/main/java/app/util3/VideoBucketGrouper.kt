/*
 * Groups videos into buckets keyed by their cover value, using "unknown" when that value is null
 * or empty.
 */
package app.util3

class VideoBucketGrouper(val listener: (buckets: List<VideoBucket>, videos: List<VideoInfo>) -> Unit) {
    val bucketsByName = HashMap<String, VideoBucket>()

    fun addVideo(info: VideoInfo) {
        val name = info.cover.orEmpty().ifEmpty { "unknown" }
        // The first video for a name creates its bucket; later videos with that name join it.
        val bucket = bucketsByName.getOrPut(name) {
            val b = VideoBucket(name, arrayListOf())
            this.bucketsByName[name] = b
            return@getOrPut b
        }
        bucket.videos.add(info)
    }
}
