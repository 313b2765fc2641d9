package app.share.feed

import android.graphics.drawable.Drawable
import app.files.FileEntry

/**
 * Stores the drawable's intrinsic size. A drawable without one reports -1, which leaves the size
 * unknown for the next fetch.
 */
class ThumbnailSizeTarget(
    private val item: FileEntry,
) : n0.f_2<Drawable>() {
    override fun a(resource: Drawable) {
        item.rank = resource.intrinsicWidth
        item.weight = resource.intrinsicHeight
    }
}
