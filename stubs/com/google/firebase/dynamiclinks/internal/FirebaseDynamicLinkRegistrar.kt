// Stand-in for the Firebase Dynamic Links component registrar (no component to build here).
package com.google.firebase.dynamiclinks.internal

import components.ComponentContainer

object FirebaseDynamicLinkRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = null
}
