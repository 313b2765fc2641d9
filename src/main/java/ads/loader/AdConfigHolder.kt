/*
 * Keeps the one shared AdConfig that the ad code reads. Callers start a remote config fetch with
 * init or reload, and when the fetch completes, with success or not, ConfigCallback hands the task
 * on to a_2. loadDefaultConfig can also be called directly; it fills config from the saved JSON or
 * the built-in one. config starts null, and loadDefaultConfig is the path shown here that assigns
 * it.
 */
package ads.loader

import androidx.constraintlayout.core.state.a_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import prefs.PrefKeys

/**
 * Holds the current AdConfig. init fetches remote config; its "ad_json_and" value (base64 JSON) is
 * parsed by the completion handler, which falls back to loadDefaultConfig when the value is empty.
 */
object AdConfigHolder {
    @JvmField
    var config: AdConfig? = null

    @JvmField
    var defaultLoadCount = 0

    private const val DEFAULT_JSON = """{"interval":60,"downloadInterval":0,"cooldown":60,"maxPlayCount":100,"splash":10,"playAdInterval":600,
"openConfigs":[{"placementId":"ca-app-pub-3940256099942544/9257395921","priority":2,"adSource":"admob","adType":"Open"}],
"playEndConfigs":[{"placementId":"ca-app-pub-3940256099942544/1033173712","priority":2,"adSource":"admob","adType":"Interstitial"},{"placementId":"max-inter","priority":1,"adSource":"max","adType":"Interstitial"}],
"downloadConfigs":[{"placementId":"ca-app-pub-3940256099942544/1033173712","priority":2,"adSource":"admob","adType":"Interstitial"},{"placementId":"max-inter","priority":1,"adSource":"max","adType":"Interstitial"}],
"nativePlayConfigs":[{"placementId":"ca-app-pub-3940256099942544/2247696110","priority":2,"adSource":"admob","adType":"Native"}],
"nativeListConfigs":[{"placementId":"ca-app-pub-3940256099942544/2247696110","priority":2,"adSource":"admob","adType":"Native"},{"placementId":"max-native","priority":1,"adSource":"max","adType":"Native"}]}"""

    /** Uses the last JSON saved from remote config, else the built-in default. */
    @JvmStatic
    fun loadDefaultConfig() {
        // An empty saved string selects the built-in JSON, and saved JSON that Gson cannot parse
        // also falls back to it.
        config = try {
            Gson().fromJson(PrefKeys.mAdRemoteConfig.ifEmpty { DEFAULT_JSON }, AdConfig::class.java)
        } catch (e: Exception) {
            Gson().fromJson(DEFAULT_JSON, AdConfig::class.java)
        }
    }

    @JvmStatic
    fun init(callback: ConfigCallback) {
        // fetchAndActivate completes once whether it succeeds or fails, so the callback runs in
        // both cases.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(callback)
    }

    @JvmStatic
    fun reload() = init(ConfigCallback())

    class ConfigCallback : OnCompleteListener<Boolean> {
        @Suppress("UNCHECKED_CAST")
        override fun onComplete(task: Task<Boolean>) {
            // The cast only changes the static type; generic types are erased, so nothing is
            // checked at runtime.
            a_2(FirebaseRemoteConfig.getInstance(), 0).onComplete(task as Task<Any?>)
        }
    }
}
