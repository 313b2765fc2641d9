package app.util3

class VideoBucketGrouper(val listener: (buckets: List<VideoBucketSet>, videos: List<VideoInfo>) -> Unit) {
    val bucketsByName = HashMap<String, VideoBucketSet>()

    fun addVideo(info: VideoInfo) {
        // Videos group by cover; all with an empty cover share the "unknown" bucket.
        val name = info.cover.ifEmpty { "unknown" }
        val bucket = bucketsByName.getOrPut(name) {
            val b = VideoBucketSet(name, arrayListOf())
            this.bucketsByName[name] = b
            return@getOrPut b
        }
        bucket.data.add(info)
    }
}
