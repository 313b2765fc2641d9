/*
 * Stops a BroGuideDialog's auto-advance timer on cancel by disposing its subscription and clearing
 * its tick action.
 */
package app.dialogs

import android.content.DialogInterface

class GuideCancelListener(val dialog: BroGuideDialog): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Stop the auto-advance timer of the guide
        this.dialog.autoPlayTimer.run {
            // The isDisposed check avoids a second dispose; the field is nulled either way, and
            // when there is no disposable only onTick is cleared.
            disposable?.apply {
                if(!isDisposed){
                    dispose()
                }
                disposable = null
            }
            onTick = null
        }
    }
}
