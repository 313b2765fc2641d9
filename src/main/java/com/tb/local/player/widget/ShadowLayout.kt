/*
 * Gives this frame layout a 4 dp elevation, which is 8 px at density 2, unless XML or a style
 * already set a non-zero elevation.
 */
package com.tb.local.player.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container drawn with a shadow: the platform elevation gives it one. */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        if (elevation == 0f) elevation = 4 * resources.displayMetrics.density
    }
}
