package home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import image.ImageTarget

/**
 * Shows the view only once an image has loaded. Clearing the image leaves the view unchanged.
 */
class ImageLoadCallback(imageView: ImageView) : ImageTarget<Drawable> {
    val view: View = imageView

    override fun onResourceReady(resource: Drawable) {
        view.visibility = View.VISIBLE
    }

    override fun onLoadCleared() {
    }

}
