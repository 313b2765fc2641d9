/*
 * Shows a playlist in one shared RecyclerView that moves between a 460dp-tall bottom sheet and a
 * 560dp side panel hosted in a given container. Both bindings are inflated lazily. show() wires
 * listeners once, detaches the RecyclerView from its previous parent, attaches it to the chosen
 * layout, slides that layout in, and reloads the adapter with the selected position. hide() slides
 * out the layout picked by the last show's sideMode and posts HidePanelTask after 300 ms. Each
 * animation cancels the stored one first.
 */
package app.clicklisteners

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CtrPlaylistBinding
import app.binding.CtrPlaylist2Binding
import display.Dimens
import app.util3.dpToPx
import com.tb.iplayer.VideoPlayActivity
import iplayer.video.mdisk.terabox.com.R

class PlaylistPanel(val activity: VideoPlayActivity, val container: FrameLayout) {
    var visible: Boolean = false
    var initialized = false;
    /**
     * Built by CtrPlaylistFactory on first access; the cast assumes that factory returns this
     * binding type.
     */
    val bottomBinding: CtrPlaylistBinding by lazy { CtrPlaylistFactory(this).invoke() as CtrPlaylistBinding }
    val sideBinding: CtrPlaylist2Binding by lazy { CtrPlaylist2Factory(this).invoke() as CtrPlaylist2Binding }
    val recyclerView: RecyclerView by lazy { RecyclerView(activity) }

    val adapter = PlaylistAdapter()
    var animator: ObjectAnimator? = null
    var playlist: List<VideoItem>? = null

    var itemSelectListener: app.clicklisteners.ItemSelectListener? = null
    /**
     * Defaults to true, so a hide() before any show() animates the side layout.
     */
    var sideMode = true

    fun cancelAnimator() {
        animator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
    }

    fun hide() {
        if (this.sideMode) {
            val target = sideBinding.root
            val distance = dpToPx(560)

            cancelAnimator()
            val slideOut =
                ObjectAnimator.ofFloat(target, "translationX", target.translationX, distance.toFloat())
                    .apply {
                    duration = 300
                }
            slideOut.start()
            animator = slideOut
        } else {
            val target = bottomBinding.root
            // Matches the 460dp sheet height used in show, so the sheet ends just below its
            // resting place.
            val distance = dpToPx(460)

            cancelAnimator()
            val slideOut =
                ObjectAnimator.ofFloat(target, "translationY", target.translationY, distance.toFloat())
                    .apply {
                    duration = 300
                }
            slideOut.start()
            animator = slideOut
        }
        container.postDelayed(HidePanelTask(this), 300)
    }

    fun show(
        position: Int,
        medias: List<VideoItem>,
        side: Boolean
    ) {
        // Set on every show, unlike the panel listeners below, which are wired only on the first
        // call.
        container.setOnClickListener(ContainerClickListener(this))
        visible = true

        this.sideMode = side

        if (!initialized) {
            initialized = true

            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@PlaylistPanel.adapter
            }

            // Clickable no-op listeners keep taps on the panel from falling through to the
            // container's listener.
            bottomBinding.root.setOnClickListener(NoOpClickListener())
            sideBinding.overlay.setOnClickListener(NoOpClickListener())
            sideBinding.root.setOnClickListener(PrivacyClickListener(this, 1))

            adapter.itemSetter = PlaylistSelectionHandler(this)
        }

        container.visibility = View.VISIBLE
        container.removeAllViews()

        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)

        playlist = medias

        if (side) {
            val width = dpToPx(560)

            val params = FrameLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END
            }
            container.addView(sideBinding.root, params)

            sideBinding.container.addView(
                recyclerView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The side layout enters from half its width, 280dp, to the right.
            val slideIn = ObjectAnimator.ofFloat(
                sideBinding.root,
                View.TRANSLATION_X,
                width.toFloat() / 2,
                0f
            ).apply {
                duration = 300
            }

            cancelAnimator()
            slideIn.start()
            animator = slideIn
        } else {
            val height = dpToPx(460)

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            ).apply {
                gravity = Gravity.BOTTOM
            }
            container.addView(bottomBinding.root, params)

            bottomBinding.container.addView(
                recyclerView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The bottom layout enters from its full 460dp height below.
            val slideIn = ObjectAnimator.ofFloat(
                bottomBinding.root,
                View.TRANSLATION_Y,
                height.toFloat(),
                0f
            ).apply {
                duration = 300
            }

            cancelAnimator()
            slideIn.start()
            animator = slideIn
        }

        adapter.apply {
            // For example, if dpToPx(100) gives 300 px on a 1080 px-wide screen, the bottom limit
            // is 780 px.
            maxTextWidth = if (side) dpToPx(226) else Dimens.screenWidth - dpToPx(100)
            val bg = if (side) R.drawable.shape_playlist_cor_bg else R.drawable.shape_playlist_bg
            // Set before setItems; scrollToPosition below reads selectedPosition back from the
            // adapter.
            selectedPosition = position
            selectedBackground = bg
            setItems(medias, true)
        }
        recyclerView.scrollToPosition(adapter.selectedPosition)

    }
}
