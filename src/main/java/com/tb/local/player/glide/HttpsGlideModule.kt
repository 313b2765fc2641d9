package com.tb.local.player.glide

import android.content.Context
import app.net.ApiFactory
import com.bumptech.glide.c
import com.bumptech.glide.k_2

class HttpsGlideModule : k0.a_2() {
    override fun b(context: Context, glide: c, registry: k_2) {
        val client = ApiFactory.createClient()
        val factory = OkHttpLoader.Factory(client)
        // Both steps below run under this object's lock, so other code that locks it never sees
        // the new loader next to stale cached loaders.
        val loaderRegistry = registry.a
        // Put the OkHttp-backed loader in place, tear down the replaced factories and clear the loader cache
        synchronized(loaderRegistry) {
            for (replaced in loaderRegistry.a.g(factory)) {
                replaced.teardown()
            }
            loaderRegistry.b.a.clear()
        }
    }
}
