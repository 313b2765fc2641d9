package app.download.list

import android.graphics.drawable.Drawable
import app.storage.db.DownloadRecord
import imageload.ResourceTarget

class ImageSizeTarget(
    val item: DownloadRecord
): ResourceTarget<Drawable>() {

    /**
     * Copies the drawable's intrinsic size to the record. Android reports -1 when the drawable has
     * none.
     */
    override fun onResourceReady(resource: Any) {
        val drawable = resource as Drawable
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        item.width = width
        item.height = height
    }
}
