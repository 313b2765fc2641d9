/*
 * Callback that receives a success flag. On true it loads the item's path as a bitmap into the
 * detail activity through ImageLoadCallback. On false it shows the load-failed toast, logging the
 * failure first in debug builds.
 */
package app.ui2

import ads.loader.AppConfig
import android.util.Log
import app.util3.ToastManager
import com.tb.local.player.act.ImageDetailActivity
import com.bumptech.glide.Glide
import iplayer.video.mdisk.terabox.com.R

class ImageLoadResultHandler(
    val activity: ImageDetailActivity,
    val item: app.clicklisteners.MediaItem
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val imagePath = item.path
            // Glide.with(activity) ties the request to the activity's lifecycle, so the load stops
            // when the activity is destroyed.
            val requestManager = Glide.with(activity)
            val builder = requestManager.asBitmap().load(imagePath)
            builder.into(ImageLoadCallback(activity))
        } else {
            if (AppConfig.debug) {
                Log.e("network_disk", "load failed")
            }
            ToastManager.showFailureToast(R.string.t_img_load_failed)
        }
    }
}
