/*
 * Lazily inflates view_main_head and wraps its children in ViewMainHeadBinding with nested channel
 * and history bindings, throwing NullPointerException when an expected id is missing. The sections
 * and menuContainer are built lazily from that binding, so first access to any of them inflates
 * the header. The selectedTab setter and selectItem both end in setSelectedTab, which toggles
 * selection on the two tab frames. measureHeight estimates the header height from the number of
 * cells and from which sections are visible.
 */
package home

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HistorySectionBinding
import app.binding.ChannelSectionBinding
import app.binding.ViewMainHeadBinding
import app.util3.dpToPx
import iplayer.video.mdisk.terabox.com.R

/**
 * Holds the main header views and the sections shown in it.
 */
class HomeController(val activity: Activity) {
    
    // Header views, inflated on first use
    @get:JvmName("bindingValue")
    val binding by lazy {
        // With a null parent, the root's layout_ attributes are not turned into layout params, and
        // the view stays detached until a caller adds binding.root to a container.
        val view = activity.layoutInflater.inflate(R.layout.view_main_head, null, false)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_folder_ele)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_folder_ele))
        val channelView = ViewBindings.findChildViewById<View>(view, R.id.layout_channel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_channel))
        // Channel and history children are searched inside their own section views, so both
        // sections can use tv_viewall without one lookup finding the other's view.
        val channelList = ViewBindings.findChildViewById<RecyclerView>(channelView, R.id.rv_channel)
            ?: throw NullPointerException("Missing required view with ID: " + channelView.resources.getResourceName(R.id.rv_channel))
        val channelViewAll = ViewBindings.findChildViewById<TextView>(channelView, R.id.tv_viewall)
            ?: throw NullPointerException("Missing required view with ID: " + channelView.resources.getResourceName(R.id.tv_viewall))
        // The section roots must be ConstraintLayouts and the header root a LinearLayout, or these
        // casts throw ClassCastException.
        val nestedOne = ChannelSectionBinding(channelView as ConstraintLayout, channelList, channelViewAll)
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_folder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_folder))
        val historyView = ViewBindings.findChildViewById<View>(view, R.id.layout_history)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_history))
        val historyList = ViewBindings.findChildViewById<RecyclerView>(historyView, R.id.rv_history)
            ?: throw NullPointerException("Missing required view with ID: " + historyView.resources.getResourceName(R.id.rv_history))
        val historyViewAll = ViewBindings.findChildViewById<TextView>(historyView, R.id.tv_viewall)
            ?: throw NullPointerException("Missing required view with ID: " + historyView.resources.getResourceName(R.id.tv_viewall))
        val nestedTwo = HistorySectionBinding(historyView as ConstraintLayout, historyList, historyViewAll)
        val frameFive = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_video_file)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_video_file))
        val frameSix = ViewBindings.findChildViewById<FrameLayout>(view, R.id.menu_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menu_container))
        ViewMainHeadBinding(view as LinearLayout, image, nestedOne, frame, nestedTwo, frameFive, frameSix)
    }

    /** menu_container, the frame that holds the tool cells. */
    val menuContainer by lazy { getBinding().menuContainer }
    val toolContainer get() = menuContainer

    /**
     * ToolCellClickHandler indexes this list by position and matches kinds 1 and 2, so order and
     * kind values must stay in step.
     */
    val tabs = arrayListOf(
        TabItem(activity.getString(R.string.t_like), R.mipmap.ic_mt_like, 1),
        TabItem(activity.getString(R.string.t_personal_vault), R.mipmap.ic_mt_vault, 2)
    )
    
    /**
     * Accessing either section forces inflation of the header binding.
     */
    val historySection by lazy { HistorySection(getBinding().layoutHistory, activity) }
    @get:JvmName("channelSectionValue")
    val channelSection by lazy { ChannelSection(getBinding().layoutChannel, activity) }
    
    // Callbacks
    var onChannelsLoaded: (() -> Unit)? = null
    var onTabSelected: ((Int) -> Unit)? = null

    /**
     * The number of entries here sets the base height in measureHeight, and this class never adds
     * to the list.
     */
    val cells = arrayListOf<HeaderEntry>()
    val toolCells get() = cells
    val menuArray get() = tabs
    var selectedTab = 0
        /**
         * The setter stores the value and then updates the views. The JvmName keeps its JVM
         * signature from clashing with the setSelectedTab(Int) function below.
         */
        @JvmName("assignSelectedTab") set(value) {
            field = value
            setSelectedTab(value)
        }
    
    /**
     * The binding getter is renamed bindingValue on the JVM, so this explicit getter does not
     * clash with it. channelSection and getChannelSection are separated the same way.
     */
    fun getBinding(): ViewMainHeadBinding = binding
    
    fun measureHeight(): Int {
        // Base is 66dp for up to two cells, 136dp otherwise. Example: 3 cells, history visible
        // but not yet laid out, channels visible gives 136 + 196 + 196 = 528dp.
        var total = dpToPx(if (cells.size <= 2) 66 else 136)
        
        // History section
        if (historySection.binding.root.visibility == View.VISIBLE) {
            // height is 0 until the section has been laid out, so the 196dp estimate stands in
            // before then.
            val h = historySection.binding.root.height
            total += if (h > 0) h else dpToPx(196)
        }
        
        // Channel section
        if (getChannelSection().binding.root.visibility == View.VISIBLE) {
            // The channel section always adds a fixed 196dp, even after it has been measured.
            total += dpToPx(196)
        }
        return total
    }
    
    fun getChannelSection() = channelSection
    
    /**
     * Only the views change here; the selectedTab field keeps its previous value.
     */
    fun selectItem(position: Int) = setSelectedTab(position)

    fun setSelectedTab(position: Int) {
        with(getBinding()) {
            // Position 0 selects layoutVideoFile and 1 selects layoutFolder; any other value
            // deselects both and hides ivFolderEle.
            layoutVideoFile.isSelected = position == 0
            layoutFolder.isSelected = position == 1
            ivFolderEle.visibility = if (position == 1) View.VISIBLE else View.GONE
        }
    }

    
}
