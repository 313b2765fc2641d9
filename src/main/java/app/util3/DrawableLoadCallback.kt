package app.util3

import android.graphics.drawable.Drawable
import m0.f_2

/**
 * Reports a as true and b as false to callback.
 */
class DrawableLoadCallback : f_2<Drawable?> {
    val callback: ((loaded: Boolean) -> Unit)? = null
    override fun a(resource: Drawable?) {
        callback?.invoke(true)
    }

    override fun b() {
        callback?.invoke(false)
    }
}
