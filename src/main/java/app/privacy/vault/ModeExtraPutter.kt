/*
 * Intent initializer that stores the captured mode integer under the "mode" extra key.
 */
package app.privacy.vault

import android.content.Intent

class ModeExtraPutter(mode: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("mode", mode)
    }
    private final val mode: Int
    init {
        this.mode = mode
    }
}
