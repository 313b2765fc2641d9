package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import request.ImageTarget

/**
 * Only makes the view visible once a drawable arrives. It never hides it again, and clearing does
 * nothing.
 */
class DrawableVisibilityCallback(view: ImageView) : ImageTarget<Drawable> {
    val view: View = view

    override fun onResourceReady(resource: Drawable) {
        view.visibility = View.VISIBLE
    }

    override fun onLoadCleared() {
    }
}
