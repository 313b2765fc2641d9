/*
 * Runs an optional callback on click: mode 0 skips a null callback, and any other mode requires a
 * non-null one.
 */
package app.clicklisteners

import android.view.View

class ActionClickListener(
    val callback: (() -> Unit)?,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                callback?.invoke()
            }

            else -> {
                callback!!.invoke()
            }
        }

    }

}
