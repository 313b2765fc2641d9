/*
 * A Glide listener that keeps its image view as a plain View. A ready resource makes the view
 * visible, and a failure leaves its visibility as it was.
 */
package home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows the view only once an image has loaded. Clearing the image leaves the view unchanged.
 */
class PlayIconListener(imageView: ImageView) : RequestListener<Drawable> {
    val view: View = imageView

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        view.visibility = View.VISIBLE
        // Returning false lets Glide still put the resource into the target.
        return false
    }

    /**
     * Returning false keeps Glide's normal failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    fun onLoadCleared() {
    }

}
