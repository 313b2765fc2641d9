/*
 * A context that is not a MainActivity, or any kind but 0, makes the click do nothing.
 */
package home

import android.view.View
import com.tb.local.player.MainActivity

/** Home's top-bar clicks: kind 0 opens Main's settings panel. */
class TopBarClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (v.context as? MainActivity)?.openSettings()
        }
    }
}
