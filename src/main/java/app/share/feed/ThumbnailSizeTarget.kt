/*
 * A Glide target that only records a drawable's intrinsic width and height into the item's rank
 * and weight. loadThumbnail reads these to skip later size fetches, and clearing the target does
 * nothing.
 */
package app.share.feed

import android.graphics.drawable.Drawable
import app.files.FileEntry
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailSizeTarget(
    private val item: FileEntry,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        item.rank = resource.intrinsicWidth
        item.weight = resource.intrinsicHeight
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
