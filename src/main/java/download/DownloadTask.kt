/*
 * Base for a download that tracks status, pause state, progress percentage and a bytes-per-second
 * speed. Subclasses implement start() and report received byte counts to addBytes, which drives
 * updateSpeed. updateSpeed posts a type 2 ProgressEvent through DownloadManager once progress is
 * above zero.
 */
package download

import okhttp3.OkHttpClient

abstract class DownloadTask(
    val client: OkHttpClient,
    val url: String,
    val fileId: String,
    val completePath: String,
    val referer: String,
    val sourceType: Int
) {
    var status = 0
    var paused = false
    var progress = 0f
    var lastTime = 0L
    var bytesSinceLast = 0L
    var speed = 0L
    var speedTicks = 0
    var contentLength = 0L
    var errorMessage = ""
    var speedPending = true

    abstract fun start()

    /**
     * A count of 0 only stamps lastTime as the start of the measuring window. A positive count
     * accumulates, and the first one while no speed is known triggers an immediate updateSpeed.
     */
    fun addBytes(bytes: Int) {
        if (bytes == 0) {
            this.lastTime = System.currentTimeMillis()
        } else {
            this.bytesSinceLast += bytes.toLong()
            if (this.speedPending && this.speed <= 0) {
                this.speedPending = false
                updateSpeed()
            }
        }
    }

    // Recomputes the speed on every third call, or at once while no speed is known yet
    fun updateSpeed() {
        var newSpeed: Long
        speedTicks += 1
        if (speedTicks < 3 && speed != 0L) return
        speedTicks = 0
        if (paused || lastTime == 0L) {
            newSpeed = 0
        } else {
            val current = System.currentTimeMillis()
            if (current - lastTime != 0L) {
                // Gives bytes per second over the window, for example 500000 bytes in 2000 ms
                // gives 1000*500000/2000 = 250000; the window then restarts from now.
                newSpeed = 1000 * bytesSinceLast / (current - lastTime)
                bytesSinceLast = 0L
                lastTime = current
            } else {
                newSpeed = 0
            }
        }
        speed = newSpeed
        if (progress > 0) {
            DownloadManager.postEvent(ProgressEvent(2, fileId, url, progress, speed))
        }
    }

    /**
     * The subclass's read loop notices paused and ends the transfer; status 0 lets start() run
     * again.
     */
    open fun stop() {
        paused = true
        status = 0
    }
}
