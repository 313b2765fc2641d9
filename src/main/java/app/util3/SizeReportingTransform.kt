package app.util3

import android.graphics.Bitmap
import e0.i_2

/**
 * Reports the source bitmap's size before the parent transform runs. A null callback only skips
 * the report.
 */
class SizeReportingTransform(val sizeCallback: ((Int, Int) -> Unit)?) : i_2() {
    override fun c(
        pool: y.d_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        sizeCallback?.invoke(toTransform.width, toTransform.height)
        return super.c(pool, toTransform, outWidth, outHeight)
    }
}
