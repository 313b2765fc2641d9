package com.tb.local.player.glide

import android.content.Context
import app.net.ApiFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class HttpsGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = ApiFactory.createClient()
        val factory = OkHttpUrlLoader.Factory(client)
        // Put the OkHttp-backed loader in place; replace() tears down the replaced factories and
        // clears the loader cache under the registry's lock.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
