package app.ui2

import ads.loader.AppConfig
import android.util.Log
import app.util3.ToastManager
import com.tb.local.player.act.ImageDetailActivity
import imaging.RequestManagerProvider
import iplayer.video.mdisk.terabox.com.R

/**
 * Receives a success flag. On true it loads item.path into ImageLoadCallback; on false it reports
 * the failure.
 */
class ImageLoadResultHandler(
    val activity: ImageDetailActivity,
    val item: ImageItem
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val imagePath = item.path
            val requestManager = com.bumptech.glide.c.b(activity).g(activity) as RequestManagerProvider
            val builder = requestManager.j().L(imagePath)
            builder.H(ImageLoadCallback(activity), builder)
        } else {
            // The log is written only in debug builds; the toast is shown either way.
            if (AppConfig.isDebug) {
                Log.e("network_disk", "load failed")
            }
            ToastManager.showFailureToast(R.string.t_img_load_failed)
        }
    }
}
