/*
 * Forwards seek bar gestures to the controller's callback as onSeekDrag phases: 0 on touch start,
 * 1 for each user change, 2 on release; changes not made by the user are not forwarded.
 */
package app.clicklisteners

import android.widget.SeekBar

class ProgressSeekListener(
    val owner: ControlPanelController,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            owner.callback?.onSeekDrag(1, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        owner.callback?.onSeekDrag(0, seekBar?.progress ?: 0)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        owner.callback?.onSeekDrag(2, seekBar?.progress ?: 0)
    }
}
