/*
 * Tells onResult whether a media item has a usable location. It passes false when the item has no
 * task, and true at once when the task already has a path.
 */
package app.clicklisteners

class MediaUrlResolver(val item: MediaItem) {

    var loading = false

    var onResult: ((Boolean) -> Unit)? = null

    fun resolveUrl() {
        val media = item

        val task = media.task

        if (task == null) {
            onResult?.invoke(false)
            return
        }

        // A non-empty local path counts as success with no lookup.
        if (task.path.isNotEmpty()) {
            onResult?.invoke(true)
        } else {
            loading = true

            // A source of 4 uses the remote resolver, and any other value uses the local one. An
            // empty url from the callback reports false, and loading is cleared in the callback.
            val resolver = if (media.source == 4) {
                RemotePathResolver()
            } else {
                LocalPathResolver()
            }

            resolver.callback = { url ->
                loading = false
                val hasUrl = url.isNotEmpty()
                onResult?.invoke(hasUrl)
            }

            resolver.resolve(media)
        }
    }

}
