/*
 * Returns the music stream's maximum volume index from the host's AudioManager.
 */
package app.clicklisteners

import android.media.AudioManager

class StreamMaxVolumeProvider(
    val host: VolumeController,
) : Function0<Int> {
    override fun invoke(): Int = host.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}
