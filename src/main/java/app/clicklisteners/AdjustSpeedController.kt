/*
 * Shows and hides a playback-speed picker inside a given container, as either a bottom sheet or a
 * 560dp side panel. Both panel bindings and their six-TextView arrays are created lazily by
 * factory objects. show() sets click listeners and labels on its first call, then adds the chosen
 * panel and slides it in over 300 ms. A tap on a speed item goes to SpeedItemClickListener, which
 * calls hide(), updates selectedIndex and the highlight, and passes the SpeedInfo to listener.
 * hide() chooses the panel by the sideMode stored in the last show(), and every animation cancels
 * the stored one first.
 */
package app.clicklisteners

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.SpeedPanel2Binding
import app.binding.SpeedPanelBinding
import display.Dimens
import app.util3.dpToPx
import com.tb.iplayer.VideoPlayActivity

class AdjustSpeedController(val activity: VideoPlayActivity, val container: FrameLayout) {
    var visible: Boolean = false
    var initialized: Boolean = false
    var animator: ObjectAnimator? = null
    /**
     * Inflated on first access; highlightSpeed touches both arrays, so both layouts are inflated
     * even when only one is shown.
     */
    val speedPanel2Binding: SpeedPanel2Binding by lazy(SpeedPanel2Factory(this))
    val speedPanelBinding: SpeedPanelBinding by lazy(SpeedPanelFactory(this))

    val speedTextViews1: Array<TextView> by lazy(SpeedPanelTextViews(this))
    val speedTextViews2: Array<TextView> by lazy(SpeedPanel2TextViews(this))

    var sideMode = false
    var listener: SpeedPanelListener? = null

    /**
     * Index into speedInfoList; the default 2 is the 1.0x entry. SpeedItemClickListener changes it
     * after a range check.
     */
    var selectedIndex: Int = 2
    val selectedSpeed: SpeedInfo
        get() = speedInfoList[selectedIndex]

    /**
     * Six entries, one per TextView in each panel; adding one needs a seventh view in both
     * layouts, or the arrays are overrun.
     */
    val speedInfoList = arrayListOf(
        SpeedInfo("0.5x", 0.5f),
        SpeedInfo("0.75x", 0.75f),
        SpeedInfo("1.0x", 1f),
        SpeedInfo("1.25x", 1.25f),
        SpeedInfo("1.5x", 1.5f),
        SpeedInfo("2.0x", 2.0f)
    )


    /**
     * Listeners are removed before cancel so the cancelled animation fires no callbacks.
     */
    fun cancelAnimator() {
        animator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
    }

    fun hide() {
        if (sideMode) {
            val target = speedPanel2Binding.root
            val distance = dpToPx(560)

            cancelAnimator()
            val slideOut = ObjectAnimator.ofFloat(
                target,
                "translationX",
                target.translationX,
                distance.toFloat()
            ).apply {
                duration = 300
            }
            slideOut.start()
            animator = slideOut
        } else {
            val target = speedPanelBinding.root
            // Slides down by its own measured height, ending just below its resting spot.
            val distance = speedPanelBinding.root.height

            cancelAnimator()
            val slideOut =
                ObjectAnimator.ofFloat(target, "translationY", target.translationY, distance.toFloat())
                    .apply {
                        duration = 300
                    }
            slideOut.start()
            animator = slideOut
        }
        // Posted after the same 300 ms that the slide-out takes.
        container.postDelayed(HideContainerTask(this), 300)
    }

    /**
     * An index outside 0..5 leaves every item unselected.
     */
    fun highlightSpeed(index: Int) {
        for (i in speedInfoList.indices) {
            speedTextViews1[i].isSelected = (i == index)
            speedTextViews2[i].isSelected = (i == index)
        }
    }


    fun show(side: Boolean) {
        if (!initialized) {
            initialized = true

            speedPanel2Binding.root.setOnClickListener(OnClickDispatcher(this, 1))
            speedPanel2Binding.layoutContent.setOnClickListener(ChannelCloseListener(0))

            // A clickable no-op keeps taps on the panel from reaching the container's listener.
            speedPanelBinding.root.setOnClickListener(NoOpClickListener())

            speedInfoList.forEachIndexed { index, s ->
                val click = SpeedItemClickListener(this, index)
                val speedName = s.name
                speedTextViews1[index].text = speedName
                speedTextViews2[index].text = speedName

                speedTextViews1[index].setOnClickListener(click)
                speedTextViews2[index].setOnClickListener(click)
            }

            highlightSpeed(selectedIndex)
        }

        // Stored for hide(), which animates the panel chosen here.
        this.sideMode = side

        container.setOnClickListener(SettingsClickListener(this, 1))
        container.removeAllViews()
        container.visibility = View.VISIBLE
        visible = true
        if (!side) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            container.addView(speedPanelBinding.root, params)

            // Starts half a screen lower, e.g. 960 px for a 1920 px screen height.
            val startTranslation = (Dimens.screenHeight / 2).toFloat()
            val slideIn = ObjectAnimator.ofFloat(
                speedPanelBinding.root,
                View.TRANSLATION_Y,
                startTranslation,
                0f
            ).apply {
                duration = 300
            }

            cancelAnimator()
            slideIn.start()
            animator = slideIn
        } else {
            // Used as both the panel width and the hide distance; the slide-in starts from half of
            // it.
            val width = dpToPx(560)

            val params = FrameLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END
            }
            container.addView(speedPanel2Binding.root, params)

            val slideIn = ObjectAnimator.ofFloat(
                speedPanel2Binding.root,
                View.TRANSLATION_X,
                width.toFloat() / 2,
                0f
            ).apply {
                duration = 300
            }

            cancelAnimator()
            slideIn.start()
            animator = slideIn
        }
    }
}
