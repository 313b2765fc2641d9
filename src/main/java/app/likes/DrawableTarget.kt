package app.likes

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import m0.f_2

class DrawableTarget(val view: ImageView) : f_2<Drawable> {
	override fun a(resource: Drawable?) {
		// The view is made visible whatever resource is passed, including null.
		view.visibility = View.VISIBLE
	}
	
	override fun b() {}
}
