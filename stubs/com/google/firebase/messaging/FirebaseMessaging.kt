// Stand-in for Firebase Messaging (internals as the dispatch classes name them): called members only.
package com.google.firebase.messaging

class FirebaseMessaging {
    class AutoInit { fun a() {}; var c: Boolean? = null }
    class App { fun h(): Boolean = false }
    @JvmField val g = AutoInit(); @JvmField val a = App()
    fun g() {}
}
