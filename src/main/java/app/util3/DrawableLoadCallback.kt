/*
 * A Glide request listener that turns the outcome of a drawable load into a single boolean
 * callback.
 */
package app.util3

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Reports a loaded resource as true and a failure as false to callback.
 */
class DrawableLoadCallback(val callback: ((loaded: Boolean) -> Unit)? = null) : RequestListener<Drawable?> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        callback?.invoke(true)
        // Returning false lets Glide still put the drawable into the target itself; true would
        // mean the listener had handled that.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
        callback?.invoke(false)
        // False lets Glide go on with its usual failure handling, such as showing an error
        // drawable.
        return false
    }
}
