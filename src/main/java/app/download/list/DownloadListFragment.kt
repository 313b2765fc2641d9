/*
 * Hosts the download page: two tab labels swap a container between downloadingPanel and
 * downloadedPanel, and each label shows its list's count. DownloadListPresenter loads records from
 * DownloadDataSource off the main thread and, through PostedListUpdate on the main thread, calls
 * updateCounts and then showData. loadData registers eventListener with DownloadManager and
 * onDestroy removes it. Event type 6 reloads the current tab, and other events go to the
 * downloading adapter's entry for their fileId.
 */
package app.download.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FragmentDownloadListBinding
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.PrivacyClickListener
import app.storage.db.DownloadRecord
import app.util3.AnalyticsLogger
import com.tb.local.player.TheApplication
import com.tb.local.player.widget.LexendTextView
import download.DownloadManager
import download.TaskListener
import iplayer.video.mdisk.terabox.com.R
import ui.base.MvpFragment

class DownloadListFragment: MvpFragment(), TaskCallback {

    // 下载中间部分 View
    private val downloadingPanel: DownloadPageController by lazy {
        DownloadPageController(getHostActivity())
    }

    // 下载完成部分 View
    private val downloadedPanel: VideoListPanel by lazy {
        VideoListPanel(getHostActivity()) {
            // The lambda reads presenter on each call, so the panel always gets the fragment's
            // presenter as it is at that moment.
            presenter as DownloadPresenterBase?
        }
    }

    // Binds the layout by hand and fails with the id of the first required view that is missing
    private val binding: FragmentDownloadListBinding by lazy {
        // Before the fragment has a context the application instance inflates the layout, and the
        // !! throws if that is null too.
        val view = LayoutInflater.from(context ?: TheApplication.instance!!)
            .inflate(R.layout.fragment_download_list, null, false)
        var missingId = R.id.iv_setting
        val ivSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_setting)
        if (ivSetting != null) {
            missingId = R.id.layout_container
            val layoutContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_container)
            if (layoutContainer != null) {
                missingId = R.id.layout_no_empty
                val layoutNoEmpty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_no_empty)
                if (layoutNoEmpty != null) {
                    missingId = R.id.layout_tab
                    // layout_tab, and tv_title further down, must exist but are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_tab) != null) {
                        missingId = R.id.tv_downloaded_label
                        val tvDownloadedLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_downloaded_label)
                        if (tvDownloadedLabel != null) {
                            missingId = R.id.tv_downloading_label
                            val tvDownloadingLabel =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_downloading_label)
                            if (tvDownloadingLabel != null) {
                                missingId = R.id.tv_title
                                if (ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_title) != null) {
                                    return@lazy FragmentDownloadListBinding(view as ConstraintLayout, ivSetting,
                                        layoutContainer, layoutNoEmpty, tvDownloadedLabel, tvDownloadingLabel)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried; if tv_downloaded_label is absent, the message names
        // R.id.tv_downloaded_label.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Events arrive from DownloadManager once loadData has registered this listener.
     */
    private val eventListener = TaskListener {
        if (it.type == 6) {
            syncTabWithParent(true)
        } else {
            // A fileId with no refreshTags entry, or an entry with no onEvent, is ignored.
            downloadingPanel.adapter.refreshTags[it.fileId]?.onEvent?.invoke(it)
        }
    }

    /**
     * Starts at TAB_DEFAULT_VALUE, which matches neither tab, so the first switchTab call is never
     * skipped.
     */
    private var currentTab: Int = TAB_DEFAULT_VALUE
    /**
     * The first resume reloads through loadFirstTab with tab 0. Every later resume reloads the
     * current tab.
     */
    private var firstResume = true

    override fun createPresenter(): DownloadListPresenter {
        return DownloadListPresenter()
    }

    override fun createView(): TaskCallback {
        return this
    }

    override fun createModel(): DownloadDataSource {
        return DownloadDataSource()
    }

    override fun createView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun setupViews() {
        binding.run {
            ivSetting.setOnClickListener(PrivacyClickListener(this@DownloadListFragment, 9))

            tvDownloadingLabel.setOnClickListener(BrowserNavClickAction(this@DownloadListFragment, 9))
            tvDownloadedLabel.setOnClickListener(OnClickDispatcher(this@DownloadListFragment, 11))

            // Counts from downloadingPanel go to the downloading label. A count of zero shows the
            // empty layout and hides the panel with INVISIBLE.
            downloadingPanel.listener = PositionListener {
                updateTabLabel(TAB_DOWNLOADING, it)
                if (it == 0) {
                    layoutNoEmpty.visibility = View.VISIBLE
                    downloadingPanel.getBinding().root.visibility = View.INVISIBLE
                }
            }

            // Counts from downloadedPanel go to the downloaded label, with the same zero
            // handling.
            downloadedPanel.listener = PositionListener {
                updateTabLabel(TAB_DOWNLOADED, it)
                if (it == 0) {
                    layoutNoEmpty.visibility = View.VISIBLE
                    downloadedPanel.getBinding().root.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Both labels show (0) until the first load reports counts, and switchTab selects the
     * downloading tab because currentTab is still -1.
     */
    override fun loadData() {
        DownloadManager.addListener(eventListener)
        updateTabLabel(TAB_DOWNLOADING, 0)
        updateTabLabel(TAB_DOWNLOADED, 0)
        switchTab(TAB_DOWNLOADING)
        AnalyticsLogger.logEvent("downloadpage_expose_and", null)
    }

    /**
     * PostedListUpdate calls this before showData, so the labels change even for the tab that is
     * not shown.
     */
    override fun updateCounts(ingNumber: Int, edNumber: Int) {
        updateTabLabel(TAB_DOWNLOADING, ingNumber)
        updateTabLabel(TAB_DOWNLOADED, edNumber)
    }

    override fun selectTab(tab: Int) {
        switchTab(tab)
    }

    /**
     * ingData fills downloadingPanel and edData fills downloadedPanel. Only the shown tab sets
     * visibility: an empty list shows the empty layout and makes that panel INVISIBLE.
     */
    override fun showData(tab: Int, ingData: List<DownloadRecord>, edData: List<DownloadRecord>) {
        // Both panels are filled on every load, so switching tabs later shows current data without
        // a reload.
        downloadedPanel.getAdapter().setItems(edData, true)
        downloadingPanel.adapter.setItems(ingData, true)
        // The select-all state follows hasActiveTasks on the freshly set downloading items.
        downloadingPanel.updateSelectAll(downloadingPanel.adapter.hasActiveTasks())

        if (tab == TAB_DOWNLOADED) {
            binding.layoutNoEmpty.visibility = if (edData.isEmpty()) View.VISIBLE else View.GONE
            downloadedPanel.getBinding().root.visibility = if (edData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        } else {
            binding.layoutNoEmpty.visibility = if (ingData.isEmpty()) View.VISIBLE else View.GONE
            downloadingPanel.getBinding().root.visibility = if (ingData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Any currentTab other than TAB_DOWNLOADING, including the initial -1, reloads TAB_DOWNLOADED;
     * the result comes back through showData.
     */
    fun syncTabWithParent(refresh: Boolean) {
        (presenter as DownloadPresenterBase?)?.reloadTab(if (currentTab == TAB_DOWNLOADING)
            TAB_DOWNLOADING else TAB_DOWNLOADED)
    }

    /**
     * Any tab other than TAB_DOWNLOADING updates the downloaded label; for example, tab 0 with
     * number 3 sets the downloading text followed by "(3)".
     */
    fun updateTabLabel(tab: Int, number: Int) {
        if (tab == TAB_DOWNLOADING) {
            binding.tvDownloadingLabel.text = getString(R.string.t_downloading) + "(${number})"
        } else {
            binding.tvDownloadedLabel.text = getString(R.string.t_downloaded) + "(${number})"
        }
    }

    fun switchTab(tab: Int) {
        // Selecting the shown tab again leaves the container and the selected states untouched.
        if (currentTab == tab) return

        binding.tvDownloadingLabel.isSelected = (tab == TAB_DOWNLOADING)
        binding.tvDownloadedLabel.isSelected = (tab == TAB_DOWNLOADED)
        currentTab = tab

        // TAB_DOWNLOADING shows downloadingPanel and TAB_DOWNLOADED shows downloadedPanel. This
        // matches the lists given to each panel in showData.
        val firstPanel: PlayerContainer =
            if (tab == TAB_DOWNLOADING) downloadingPanel else downloadedPanel
        val secondPanel: PlayerContainer =
            if (tab == TAB_DOWNLOADING) downloadedPanel else downloadingPanel

        binding.run {
            // Clearing first keeps only one panel in the container and frees the panel view before
            // it is added again.
            layoutContainer.removeAllViews()
            layoutContainer.addView(firstPanel.view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            firstPanel.release()
            secondPanel.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in loadData, so events stop reaching the released views.
        DownloadManager.removeListener(eventListener)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // loadFirstTab always reports tab 0, which matches the TAB_DOWNLOADING tab that loadData
        // already selected.
        if (firstResume) {
            firstResume = false
            (presenter as DownloadPresenterBase?)?.loadFirstTab()
        } else syncTabWithParent(true)
    }

    companion object {
        /**
         * These values must stay distinct, and TAB_DEFAULT_VALUE must match neither tab for the
         * first switchTab to run.
         */
        private const val TAB_DOWNLOADING = 0
        private const val TAB_DOWNLOADED = 1
        private const val TAB_DEFAULT_VALUE = -1
    }
}
