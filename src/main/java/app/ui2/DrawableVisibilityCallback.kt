/*
 * Glide listener that makes the given view visible once an image has loaded and leaves it
 * untouched when loading fails. Both callbacks return false, so Glide still delivers the image or
 * the error drawable to its target.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableVisibilityCallback(view: ImageView) : RequestListener<Drawable> {
    val view: View = view

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        view.visibility = View.VISIBLE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    fun onLoadCleared() {
    }
}
