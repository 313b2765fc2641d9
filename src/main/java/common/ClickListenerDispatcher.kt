/*
 * Wraps another click listener and forwards every click to it unchanged. kind is only stored.
 */
package common

import android.view.View

/** Hands a click on to [listener]; [kind] tells the sites apart (4: the landing page's header). */
class ClickListenerDispatcher(val listener: View.OnClickListener, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = listener.onClick(v)
}
