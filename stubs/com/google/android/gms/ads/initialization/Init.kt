// Stand-in for the Google Mobile Ads SDK (AdMob): initialization status and listener.
package com.google.android.gms.ads.initialization

/**
 * Lacks the SDK's adapter status map.
 */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
