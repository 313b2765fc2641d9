/*
 * Shows a four-page browser guide in a ViewPager2 that auto-advances every three seconds, with a
 * button that reads next or got it depending on the page. onCreate wires everything: the adapter
 * gets its pages from BroGuideItems, the page callback updates the indicator and the button, and
 * autoPlayTimer is configured and then restarted. The timer is shared with ActionClickListener,
 * which restamps it after a manual step, and with GuideCancelListener, which disposes it on
 * cancel.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.util3.AnalyticsLogger
import app.util3.PeriodicTimer
import app.util3.dpToPx
import iplayer.video.mdisk.terabox.com.R
import app.binding.DialogBroGuideBinding
import display.Dimens
import ui.base.CommonDialog
import java.util.ArrayList

class BroGuideDialog(activity: Activity) : CommonDialog(activity) {

    companion object {
        const val defaultCode = 0
    }

    object BroGuideItems {
        /**
         * Builds the four pages in page order, each with its own Lottie JSON, image folder and
         * localized text.
         */
        fun buildItems(context: Context): ArrayList<BroGuideItem> {
            val guideText1 = context.getString(R.string.t_bro_guide_1_txt)
            val guideText2 = context.getString(R.string.t_bro_guide_2_txt)
            val guideText3 = context.getString(R.string.t_bro_guide_3_txt)
            val guideText4 = context.getString(R.string.t_bro_guide_4_txt)

            return arrayListOf(
                BroGuideItem(
                    animationPath = "guide/broguide1/index.json",
                    imagesPath = "guide/broguide1/images",
                    text = guideText1
                ),
                BroGuideItem(
                    animationPath = "guide/broguide2/index.json",
                    imagesPath = "guide/broguide2/images",
                    text = guideText2
                ),
                BroGuideItem(
                    animationPath = "guide/broguide3/index.json",
                    imagesPath = "guide/broguide3/images",
                    text = guideText3
                ),
                BroGuideItem(
                    animationPath = "guide/broguide4/index.json",
                    imagesPath = "guide/broguide4/images",
                    text = guideText4
                )
            )
        }
    }

    val binding by lazy {
        DialogBroGuideBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * ActionClickListener and the timer tick both read this adapter's itemCount to detect the last
     * page.
     */
    val adapter by lazy {
        BroGuideAdapter()
    }

    /**
     * The timer is created with the dialog but is only configured and started in onCreate.
     */
    val autoPlayTimer = PeriodicTimer()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.CENTER, binding.root)
        binding.apply {
            image.setOnClickListener(com.facebook.login.KeyedClickListener(this@BroGuideDialog, 6))
            adapter.setItems(BroGuideItems.buildItems(hostContext), true)
            pager.apply {
                layoutParams = layoutParams.apply {
                    // The height is the screen height minus 40dp, scaled by 756/1005, with the
                    // multiplication done before the division in integers. For example, a 2000 px
                    // screen with a 120 px margin gives 1880*756/1005 = 1414 px.
                    height = (Dimens.screenHeight - 40.dpToPx())*756/1005
                }
                this.adapter = this@BroGuideDialog.adapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageScrollStateChanged(state: Int) {
                        // Pause auto-advance while the user drags the pager
                        when(state){
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                autoPlayTimer.paused = true
                            }

                            // On idle the timer is both unpaused and restamped; other states, such
                            // as settling, leave it unchanged.
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                autoPlayTimer.apply {
                                    paused = false
                                    lastUpdateTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        indicator.setSelectIndex(position)
                        // With four pages, position 3 is the last one and gets got it on the solid
                        // background; every other page shows next with the stroke style.
                        if(position >= this@BroGuideDialog.adapter.itemCount - 1){
                            text.setText(R.string.t_got_it)
                            text.setBackgroundResource(R.drawable.selector_common_btn_commit)
                        }else{
                            text.setText(R.string.t_next)
                            text.setBackgroundResource(R.drawable.selector_common_btn_stroke_commit)
                        }
                    }
                })
            }
            // Passes the binding and the dialog as the mode-0 pair that ActionClickListener casts
            // to.
            text.setOnClickListener(ActionClickListener(0, this, this@BroGuideDialog))
        }
        // Any cancel, including the last page's button, tears down the timer through
        // GuideCancelListener.
        setOnCancelListener(GuideCancelListener(this))
        // Auto-advance to the next guide page every 3 seconds
        autoPlayTimer.apply {
            intervalMillis = 3000L
            lastUpdateTime = System.currentTimeMillis()
            onTick = {
                binding.pager.apply {
                    // The tick stops at the last page rather than wrapping, so later ticks change
                    // nothing.
                    if (currentItem < this@BroGuideDialog.adapter.itemCount - 1) {
                        currentItem += 1
                    }
                }
            }
            // The timer is started last, once its interval, start time and tick action are set.
            restart()
        }
        AnalyticsLogger.logEvent("browser_guide_expose_and", null)
    }
}
