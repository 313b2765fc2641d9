/*
 * Holds the sniffer panel's finder and its three state views; the accessors hand the views back
 * unchanged, and rotationView builds its image only when first read.
 */
package finder

import android.view.View
import app.video.VideoFinder
import com.tb.local.player.widget.ItemRotationImageView

/** The sniffer's result panel: its finder and the empty, searching and result states. */
class FindVideoPanel(
    val videoFinder: VideoFinder,
    private val empty: View,
    private val searching: View,
    private val result: View,
    val rotationView: Lazy<ItemRotationImageView>
) {
    fun emptyView(): View = empty
    fun searchingView(): View = searching
    fun resultView(): View = result
}
