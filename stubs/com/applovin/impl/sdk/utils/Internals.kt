// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (AppLovin SDK internals)
package com.applovin.impl.sdk.utils

class b_2 { interface a_2 { fun onActivityCreated(activity: android.app.Activity) } }
