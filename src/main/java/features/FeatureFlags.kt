/*
 * Holds one enabled flag and starts a Firebase Remote Config fetch each time a feature value is
 * asked for.
 */
package features

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object FeatureFlags {

    @JvmField
    var isEnabled: Boolean = true

    /** Fetches and activates the remote flags; [key] names the caller's request. */
    @JvmStatic
    fun getFeatureValue(key: Int): Boolean {
        // fetchAndActivate only starts an asynchronous task that is not awaited, so isEnabled is
        // returned as it stands, whatever key is passed.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        return isEnabled
    }
}
