package app.ui2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util3.ToastManager
import com.tb.local.player.act.ImageDetailActivity
import iplayer.video.mdisk.terabox.com.R
import target.ResourceTarget

/**
 * Target for the detail screen: a failure shows a toast, and a success puts the bitmap in the
 * activity's image view.
 */
class ImageLoadCallback(val activity: ImageDetailActivity) : ResourceTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        ToastManager.showFailureToast(R.string.t_img_load_failed)
    }

    override fun onResourceReady(resource: Bitmap) {
        activity.binding.imageView.setImageBitmap(resource)
    }
}
