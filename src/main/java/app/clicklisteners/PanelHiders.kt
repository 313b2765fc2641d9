/*
 * Small callbacks that close the speed and playlist panels. The two tasks clear the owner's
 * visible flag and then set its container to GONE. The click listener calls PlaylistPanel.hide.
 */
package app.clicklisteners

import android.view.View

/** Runs when the speed panel has slid out: the container goes away. */
class HideContainerTask(val owner: AdjustSpeedController) : Runnable {
    override fun run() {
        owner.visible = false
        owner.container.visibility = View.GONE
    }
}

/** Runs when the playlist has slid out: the container goes away. */
class HidePanelTask(val owner: PlaylistPanel) : Runnable {
    override fun run() {
        owner.visible = false
        owner.container.visibility = View.GONE
    }
}

/** A tap outside the playlist hides it. */
class ContainerClickListener(val owner: PlaylistPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.hide()
    }
}
