/*
 * Screen metrics kept in mutable globals. Until init runs, every value keeps its default: 0, and
 * density 1.
 */
package display

import android.content.Context

/** Screen metrics, read once at start-up by [init]. */
object Dimens {
    var screenWidth = 0
    var screenHeight = 0
    var density = 1f
    var dpi = 0
    var dialogWidth = 0
    var activityDelayFlag = 0
    var contentDelayFlag = 0

    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        density = metrics.density
        dpi = metrics.densityDpi
        // Leaves 30 dp on each side, rounded. At density 3 on a 1080 px wide screen, 60 * 3 + 0.5
        // = 180.5 becomes 180, so the dialog is 900 px.
        dialogWidth = screenWidth - (60 * density + 0.5f).toInt()
    }
}
