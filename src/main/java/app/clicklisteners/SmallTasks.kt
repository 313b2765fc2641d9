/*
 * Runnables that carry work to the main thread: a ticker step, hiding the play-time overlay, and
 * the two endings of a stream lookup for RemotePathResolver.
 */
package app.clicklisteners

import android.view.View
import video.stream.StreamInfo

/** One tick of a PeriodicTicker, run on the main thread. */
class TickTask(val owner: PeriodicTicker) : Runnable {
    override fun run() {
        // A null task makes the tick do nothing.
        owner.task?.invoke()
    }
}

/** Hides the play-time overlay once the seek gesture has been idle. */
class HidePlaytimeTask(val owner: PlaytimeOverlay) : Runnable {
    override fun run() {
        owner.binding.root.visibility = View.GONE
    }
}

/** Hands the extracted stream url to the resolver's callback on the main thread. */
class StreamResolvedTask(
    val item: MediaItem, val info: StreamInfo, val task: MediaInfo, val resolver: RemotePathResolver, val kind: Int
) : Runnable {
    override fun run() {
        // The item's path and the task's name both become the stream url before the callback sees
        // it.
        item.path = info.url
        task.name = info.url
        resolver.callback?.invoke(info.url)
    }
}

/** Extraction failed: the callback gets the item's path as it stands. */
class StreamFailedTask(val kind: Int, val resolver: RemotePathResolver, val item: MediaItem) : Runnable {
    override fun run() {
        resolver.callback?.invoke(item.path)
    }
}
