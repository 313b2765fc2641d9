// Stand-in for a Facebook SDK internal check that the SDK is initialised (nothing to check here).
package com.facebook.internal

object f0_2 {
    @JvmStatic
    fun e() {
    }
}
