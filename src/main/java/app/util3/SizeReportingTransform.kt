/*
 * A Glide CenterCrop that first reports the incoming bitmap's size, then crops as usual.
 */
package app.util3

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SizeReportingTransform(val sizeCallback: ((Int, Int) -> Unit)?) : CenterCrop() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // This reports the source width and height, not outWidth and outHeight. A null callback is
        // skipped.
        sizeCallback?.invoke(toTransform.width, toTransform.height)
        return super.transform(pool, toTransform, outWidth, outHeight)
    }
}
