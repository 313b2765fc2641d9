/*
 * Glide target for the image detail screen: a loaded bitmap is set on the activity's photo view,
 * and a failure shows a failure toast. Clearing does nothing, so the last bitmap stays on the
 * view.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util3.ToastManager
import com.tb.local.player.act.ImageDetailActivity
import iplayer.video.mdisk.terabox.com.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadCallback(val activity: ImageDetailActivity) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        ToastManager.showFailureToast(R.string.t_img_load_failed)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.photoView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
