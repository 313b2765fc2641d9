/*
 * Holds the touch-progress binding and a lastPosition value that callers read and update.
 */
package app.clicklisteners

import app.binding.TouchProgressBinding
import com.tb.iplayer.VideoPlayActivity

class SeekPreview(
    context: VideoPlayActivity,
    val viewBinding: TouchProgressBinding
) {
    /**
     * lastPosition starts at zero and is the only mutable state here.
     */
    var lastPosition: Long = 0

}
