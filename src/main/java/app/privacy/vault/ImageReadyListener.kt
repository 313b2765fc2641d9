/*
 * Glide request listener that reveals a separate view once an image has loaded. VideoListAdapter
 * uses it to show the play icon over video thumbnails.
 */
package app.privacy.vault

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageReadyListener(view: ImageView) : RequestListener<Drawable> {
    private final val view: View
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        view.setVisibility(View.VISIBLE)
        // Returning false lets Glide go on and put the drawable into its target as usual.
        return false
    }
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // The view keeps whatever visibility it had, and returning false lets Glide show its error
        // drawable.
        return false
    }
    init {
        this.view = view
    }
}
