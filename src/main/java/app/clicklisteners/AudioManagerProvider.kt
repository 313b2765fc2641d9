/*
 * Looks up the system AudioManager from the host VolumeController's context on each invoke.
 */
package app.clicklisteners

import android.content.Context
import android.media.AudioManager

class AudioManagerProvider(
    val host: VolumeController,
) : Function0<AudioManager> {
    override fun invoke(): AudioManager = host.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
