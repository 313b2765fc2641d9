/*
 * Shows the play icon and mask of a share file row when called with true; false leaves both
 * unchanged.
 */
package app.share.feed

import android.view.View
import app.binding.ShareFileItemBinding

class PlayMaskVisibilityListener(
    val binding: ShareFileItemBinding
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        if (visible) {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivMask.visibility = View.VISIBLE
        }
    }
}
