/*
 * Runs the browser's search panel: it shows the input row, builds a guide pager under it and
 * advances that pager on a timer. Flags make only the first showInput(true) do the one-time setup.
 * That setup inflates the pager layout, fills the suggestions adapter and starts a 3-second
 * auto-scroll, and later calls return early. The fixed sites list and the lazily made menu adapter
 * are exposed as properties.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.BrowserNavBinding
import app.binding.ViewBroNavHowuseBinding
import app.dialogs.BroGuideAdapter
import app.dialogs.BroGuideDialog
import app.util3.PeriodicTimer
import app.util3.dpToPx
import com.tb.local.player.widget.CustomPointIndicator
import display.Dimens
import iplayer.video.mdisk.terabox.com.R

class SearchNavigator(
    val binding: BrowserNavBinding,
    val activity: Activity
) {

    /**
     * Set by the first showInput(true); nothing in this class clears it, so later calls with true
     * return at once.
     */
    var inputShown = false
    /**
     * Guards the one-time pager setup, so the pager layout is added to the root only once.
     */
    var pagerInitialized = false
    var loaded = false
    var listener: SiteSelectListener? = null

    /**
     * Fixed order of shortcut sites, each given as an icon resource, a title and a start URL.
     */
    val sites = arrayOf(
        PageItem(R.mipmap.ic_nav_google, "Google", "https://www.google.com"),
        PageItem(R.mipmap.ic_nav_ins, "Ins", "https://www.instagram.com/"),
        PageItem(R.mipmap.ic_nav_facebook, "Facebook", "https://m.facebook.com/"),
        PageItem(R.mipmap.ic_nav_twitter, "Twitter", "https://twitter.com/"),
        PageItem(R.mipmap.ic_nav_vimeo, "Vimeo", "https://vimeo.com/watch"),
        PageItem(R.mipmap.ic_nav_dailymotion, "Dailymotion", "https://www.dailymotion.com/"),
        PageItem(R.mipmap.ic_nav_pinterset, "Pinterest", "https://www.pinterest.com/"),
        PageItem(R.mipmap.ic_nav_youtube, "Youtube", "https://m.youtube.com"),
    )

    /**
     * Created on first access, which in this class happens during the pager setup in showInput.
     */
    private val suggestionsLazy = lazy { BroGuideAdapter() }

    val suggestionsAdapter: BroGuideAdapter
        get() = suggestionsLazy.value

    /**
     * Inflated with no parent and attached later by addView in showInput. If the layout lacks the
     * indicator or the pager, this throws, naming the first missing id.
     */
    private val pagerBindingLazy = lazy {
        val view = activity.layoutInflater.inflate(R.layout.view_bro_nav_howuse, null, false)
        var missingId = R.id.view_indicator
        val indicator = ViewBindings.findChildViewById<CustomPointIndicator>(view, R.id.view_indicator)
        if (indicator != null) {
            missingId = R.id.viewpager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewpager)
            if (pager != null) {
                return@lazy ViewBroNavHowuseBinding(view as LinearLayout, indicator, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val menuAdapterLazy = lazy {
        NavMenuAdapter()
    }

    val menuAdapter: NavMenuAdapter
        get() = menuAdapterLazy.value

    /**
     * Stays null until the pager is first set up, then is kept.
     */
    var autoScrollTimer: PeriodicTimer? = null

    fun hideKeyboard() {
        // Any exception from getting the service or hiding the keyboard is printed and swallowed,
        // so callers never see it.
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateClearIcon() {
        // Trimmed, so input of only spaces counts as empty and shows the query icon instead of the
        // clear icon.
        val text = binding.etContent.text.toString().trim()
        val empty = text.isEmpty()
        binding.ivInputClear.visibility = if (empty) View.GONE else View.VISIBLE
        binding.ivInputQuery.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Only a true argument does anything. It reveals the input row and hides the ivDuckduck icon
     * and flSearch box, then runs the pager setup the first time.
     */
    fun showInput(showPager: Boolean) {
        if (showPager) {
            if (inputShown) {
                return
            }
            inputShown = true

            binding.layoutInput.visibility = View.VISIBLE
            binding.ivDuckduck.visibility = View.GONE
            binding.flSearch.visibility = View.GONE

            if (!pagerInitialized) {
                pagerInitialized = true

                // 初始化 pager 和列表
                val pagerBinding = pagerBindingLazy.value
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                binding.root.addView(pagerBinding.rootLayout, -1, -2)

                val items = BroGuideDialog.BroGuideItems.buildItems(activity)
                suggestionsAdapter.setItems(items, true)

                val vp = pagerBinding.viewPager
                val lp = vp.layoutParams
                // height keeps a 1005:756 ratio to the screen width minus the margins
                lp.height = (Dimens.screenWidth - dpToPx(40)) * 756 / 1005

                vp.layoutParams = lp
                vp.adapter = suggestionsAdapter
                vp.registerOnPageChangeCallback(GuidePageChangeCallback(pagerBinding, this))

                // The null check keeps a second timer from being made if this block is ever
                // reached again.
                if (autoScrollTimer == null) {
                    autoScrollTimer = PeriodicTimer().also {
                        it.intervalMillis = 3000
                        it.lastUpdateTime = System.currentTimeMillis()
                        // Each tick moves one page on and wraps after the last; with 4 items, page
                        // 3 goes back to 0.
                        it.onTick = {
                            val vp2 = pagerBinding.viewPager
                            val i = vp2.currentItem + 1
                            val nextIndex = if (i >= suggestionsAdapter.itemCount) 0 else i
                            vp2.currentItem = nextIndex
                        }
                        it.restart()
                    }
                }
            }
        }
    }

}
