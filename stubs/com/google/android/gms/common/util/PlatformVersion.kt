// Stand-in for Play services' PlatformVersion: the member the code calls.
package com.google.android.gms.common.util

object PlatformVersion { @JvmStatic fun isAtLeastO(): Boolean = android.os.Build.VERSION.SDK_INT >= 26 }
