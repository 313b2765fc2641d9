package app.privacy.vault

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.View

class ImageReadyListener(view: ImageView) : m0.f_2<Drawable> {
    private final val view: View
    override fun a(resource: Drawable?) {
        view.setVisibility(0)
    }
    override fun b() {
    }
    init {
        this.view = view
    }
}
