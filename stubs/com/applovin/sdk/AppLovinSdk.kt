// Stand-in for the AppLovin SDK public API: AppLovinSdk, its configuration and mediation provider.
package com.applovin.sdk

import android.content.Context
import standin.PlainAd

interface AppLovinSdkConfiguration

object AppLovinMediationProvider {
    const val MAX = "max"
}

class AppLovinSdk private constructor() {
    private var provider: String? = null

    fun setMediationProvider(provider: String) { this.provider = provider }

    /** The debugger screen is not part of the stand-in; opening it does nothing. */
    fun showMediationDebugger() {}

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val sdk = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = sdk

        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener?) {
            // Succeeds on the next main-loop turn with an empty configuration, skipping the real
            // SDK's network setup.
            PlainAd.main.post { listener?.onSdkInitialized(object : AppLovinSdkConfiguration {}) }
        }
    }
}
