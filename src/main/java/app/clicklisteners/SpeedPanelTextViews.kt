/*
 * Lazy initializer that returns the bottom panel's six speed TextViews in order, index i matching
 * speedInfoList[i]; reading it inflates that panel.
 */
package app.clicklisteners

import android.widget.TextView

class SpeedPanelTextViews(
    val owner: AdjustSpeedController
) : Function0<Array<TextView>> {
    override fun invoke(): Array<TextView> {
        return arrayOf(
            owner.speedPanelBinding.tv1,
            owner.speedPanelBinding.tv2,
            owner.speedPanelBinding.tv3,
            owner.speedPanelBinding.tv4,
            owner.speedPanelBinding.tv5,
            owner.speedPanelBinding.tv6,
        )
    }
}
