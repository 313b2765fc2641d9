/*
 * A Glide request listener that makes the target image view visible once a load succeeds and
 * leaves the view as it is on failure.
 */
package app.likes

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ShowOnLoadListener(val view: ImageView) : RequestListener<Drawable> {
	override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
		// The view is made visible whatever resource is passed, including null.
		view.visibility = View.VISIBLE
		// Returning false lets Glide go on and set the drawable on the target.
		return false
	}
	
	/**
	 * Returning false leaves failure handling to Glide.
	 */
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
}
