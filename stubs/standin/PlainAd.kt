// Stand-in helper shared by the ad SDK stand-ins (AdMob, AppLovin MAX): a plain "ad" shown as a dialog.
package standin

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

object PlainAd {
    val main = Handler(Looper.getMainLooper())

    /** Ad unit ids answered with "no fill" instead of an ad; empty unless a test's own call adds to it. */
    @JvmField
    val noFill = HashSet<String>()

    /** Shows a plain full-screen ad; calls onShown, onClick on tap and onHidden when it is dismissed. */
    fun show(activity: Activity, onShown: () -> Unit, onClick: () -> Unit, onHidden: () -> Unit) {
        main.post {
            val dialog = AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null)
                .setNeutralButton("Open") { _, _ -> onClick() }.create()
            dialog.setOnDismissListener { onHidden() }
            dialog.show()
            onShown()
        }
    }
}
