/*
 * Serves as an image load target only to copy a loaded drawable's intrinsic width and height onto
 * the download record. The drawable itself is not kept, and clearing does nothing.
 */
package app.download.list

import android.graphics.drawable.Drawable
import app.storage.db.DownloadRecord
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageSizeTarget(
    val item: DownloadRecord
): CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight
        item.width = width
        item.height = height
    }
}
