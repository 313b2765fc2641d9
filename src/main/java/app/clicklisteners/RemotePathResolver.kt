/*
 * Resolves a MediaItem to a stream url by asking StreamExtractor about the task's file id. Both
 * outcomes are handed to the main thread as tasks. On success, the url is stored in the item and
 * the task and then passed on. On failure, the item's unchanged path is passed on.
 */
package app.clicklisteners

import com.tb.local.player.TheApplication
import video.stream.StreamCallback
import video.stream.StreamExtractor
import video.stream.StreamInfo

class RemotePathResolver : PathResolver() {
    override fun resolve(item: MediaItem) {
        val task = item.task
        // Without a task, the path is returned unchanged before any request is made.
        if (task == null) {
            callback?.invoke(item.path)
            return
        }
        // Results are delivered back on the main thread.
        StreamExtractor.requestStreamInfo(task.fileId, object : StreamCallback<StreamInfo> {
            override fun onStreamInfo(streamInfo: StreamInfo) {
                // Item, result and task are handed over together so the callback sees a consistent
                // set.
                TheApplication.runOnMainThread(StreamResolvedTask(item, streamInfo, task, this@RemotePathResolver, 4))
            }

            override fun onFailed(reason: String) {
                // The failure reason is not passed on; only the item reaches the main thread.
                TheApplication.runOnMainThread(StreamFailedTask(15, this@RemotePathResolver, item))
            }
        })
    }
}
