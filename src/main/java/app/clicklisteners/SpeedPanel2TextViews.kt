/*
 * Lazy initializer that returns the side panel's six speed TextViews in order, so index i matches
 * speedInfoList[i]; reading it inflates that panel.
 */
package app.clicklisteners

import android.widget.TextView

class SpeedPanel2TextViews(
    val owner: AdjustSpeedController
) : Function0<Array<TextView>> {
    override fun invoke(): Array<TextView> {
        return arrayOf(
            owner.speedPanel2Binding.tv1,
            owner.speedPanel2Binding.tv2,
            owner.speedPanel2Binding.tv3,
            owner.speedPanel2Binding.tv4,
            owner.speedPanel2Binding.tv5,
            owner.speedPanel2Binding.tv6,
        )
    }
}
