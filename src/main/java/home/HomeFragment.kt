/*
 * Hosts the home screen, which lists either local videos (tab 0) or video folders (tab 1) in one
 * RecyclerView below a header of history, channel and tool sections. Setup runs in two steps:
 * setupViews wires click and retry callbacks, then loadData attaches the adapter, builds the
 * header and starts the storage-permission flow. Loading goes through the presenter's loadTab, and
 * results come back through onVideosReady or onBucketsReady, each applied only while its tab is
 * still selected. Permission outcomes pass through the shared PermissionRequest callback, and
 * onResume refreshes the list, history and channels after settings visits or stops.
 */
package home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.base.MvpView
import ui.base.BasePresenter
import ui.base.MvpModel
import ui.base.ItemSetter
import ui.base.MvpFragment
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.VideoListActivity
import ads.loader.AppConfig
import databinding.FragmentHomeBinding
import app.binding.ItemMaintopMenuBinding
import app.dialogs.VideoMoreDialog
import display.Dimens
import app.history.HistoryLoadConsumer
import app.history.HistoryLoadErrorConsumer
import app.history.HistoryQuery
import app.clicklisteners.ActionClickListener as CellClickDispatcher
import app.clicklisteners.OnClickActionDispatcher
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.PrivacyClickListener as SectionClickDispatcher
import app.clicklisteners.SettingsClickListener as TopActionClickDispatcher
import app.clicklisteners.TermsClickListener as TopMenuClickDispatcher
import permission.PermissionRequest
import prefs.PrefsStore
import app.util3.AnalyticsLogger
import app.util3.ConnectionCallback
import app.util3.VideoBucket
import app.util3.VideoInfo
import app.util3.dpToPx
import app.util3.startActivity
import app.util3.dpToPx as toPx
import app.util3.toVideoItem

class HomeFragment : MvpFragment(), DataListener {

    /**
     * Inflated on first access; when the fragment has no context yet, it inflates with the
     * application instance instead.
     */
    private val binding: Lazy<FragmentHomeBinding> = lazy {
        FragmentHomeBinding.inflate(LayoutInflater.from(context ?: TheApplication.instance!!))
    }

    /**
     * Starts at -1 so the first selectTab(ZERO) call is not skipped by the same-tab check.
     */
    var tabIndex = -1
    /**
     * Set when the retry handler opens the app settings screen; onResume reads it to reload and
     * log the outcome, then clears it.
     */
    var openedSettings :Boolean = false
    var stopped :Boolean = false

    private val videoAdapter: Lazy<MainListAdapter> = lazy {
        MainListAdapter(getTopMenuController(), getEmptyStateController())
    }

    private val emptyStateController: Lazy<EmptyStateController> = lazy {
        EmptyStateController(hostActivity)
    }

    private val topMenuController: Lazy<HomeController> = lazy {
        HomeController(hostActivity)
    }

    fun getBinding(): FragmentHomeBinding = binding.value

    fun getVideoAdapter(): MainListAdapter = videoAdapter.value

    fun getEmptyStateController(): EmptyStateController = emptyStateController.value

    fun getTopMenuController(): HomeController = topMenuController.value

    override fun createPresenter(): BasePresenter<*, *> = MainThreadDataHandler()

    override fun createView(): MvpView = this

    override fun createView(inflater: LayoutInflater): View = getBinding().root

    override fun setupViews() {
        binding.value.ivSetting.setOnClickListener(TopBarClickListener(ZERO))
        getTopMenuController().onChannelsLoaded = {
            getEmptyStateController().refreshHeight()
        }
        binding.value.rvContent.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(binding.value, this)
        )
        // Sorts the permission into four states: 0 granted, 1 rationale available, 2 asked before
        // with no rationale, 3 never asked. The "kp_" flag read here is written by
        // handlePermissionResult.
        getEmptyStateController().onRetry = {
            val permission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    Manifest.permission.READ_MEDIA_VIDEO
                else ->
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }
            val state = when {
                ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_GRANTED -> 0
                ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, permission) -> 1
                PrefsStore.instance?.getBoolean("kp_$permission", false) == true -> 2
                else -> 3
            }
            // 2: asked before and no rationale is shown, so it can only be granted in the app settings
            if (2 == state) {
                activity?.let { act ->
                    try {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", act.packageName, null)
                        )
                        act.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Set even if the settings intent fails to start, so onResume still reloads and
                // logs on return.
                openedSettings = true
            } else {
                requestStoragePermission()
            }
        }
        getTopMenuController().onTabSelected = { position ->
            selectTab(position)
        }
        // A VideoInfo tap plays the whole current list, starting at the tapped position. Any other
        // item is cast to VideoBucket and handed to VideoListActivity through its static
        // pendingFolder before the launch.
        videoAdapter.value.itemSetter = object : ItemSetter<Any> {
            override fun setItem(position: Int, item: Any) {
                if (item is VideoInfo) {
                    val items = videoAdapter.value.getItemsCopy()
                    items?.let {
                        // Every item in the copy is cast to VideoInfo, so this branch depends on
                        // the list holding only videos.
                        val videoItems = items.map { info ->
                            (info as VideoInfo).toVideoItem()
                        }
                        VideoPlayActivity.start(hostActivity, ArrayList(videoItems), position)
                        AnalyticsLogger.logPlaySource(
                            "import"
                        )
                    }
                } else {
                    VideoListActivity.pendingFolder = item as VideoBucket
                    startActivity(
                        hostActivity,
                        VideoListActivity::class.java,
                        null,
                        100,
                        2
                    )
                }
            }
        }
        // The dialog's callback keeps the tapped position so removeVideoAt can later drop that
        // row.
        videoAdapter.value.onItemClick = { localVideoInfo: VideoInfo, position: Int ->
            val dialog = VideoMoreDialog(hostActivity, localVideoInfo)
            dialog.listener = DiskFileCallback(this, position)
            dialog.show()
        }

        binding.value.layoutFolder.setOnClickListener(
            OnClickDispatcher(this, 12)
        )
        binding.value.layoutVideoFile.setOnClickListener(
            OnClickActionDispatcher(this, 8)
        )
    }

    override fun loadData() {
        binding.value.rvContent.layoutManager = LinearLayoutManager(hostActivity)
        binding.value.rvContent.adapter = videoAdapter.value
        binding.value.rvContent.addOnScrollListener(ScrollListener(binding.value, this))
        selectTab(ZERO)
        getTopMenuController().setSelectedTab(ZERO)
        // The empty-state height is the list height minus 168dp and the header, but never under
        // 200dp. Example at 3px per dp: 1800 − (504 + 900) = 396, so the floor of 600 is used.
        getEmptyStateController().heightProvider = heightProvider@{
            val viewH = binding.value.rvContent.height
            val headerH = getTopMenuController().measureHeight()
            val emptyH = viewH - (toPx(168) + headerH)
            return@heightProvider maxOf(
                emptyH,
                toPx(200)
            )
        }
        val topMenu = getTopMenuController()

        val historySection = topMenu.historySection
        val historyBinding = historySection.binding
        historyBinding.rvHistory.layoutManager =
            LinearLayoutManager(historySection.activity, LinearLayoutManager.HORIZONTAL, false)
        historyBinding.rvHistory.adapter = historySection.adapter
        historyBinding.tvHistoryMore.setOnClickListener(SectionClickDispatcher(historySection, 11))
        historySection.adapter.itemSetter = HistoryItemClickListener(historySection)

        val channelSection = topMenu.channelSection
        val channelBinding = channelSection.binding
        channelBinding.rvChannel.layoutManager =
            LinearLayoutManager(channelSection.activity, LinearLayoutManager.HORIZONTAL, false)
        channelBinding.rvChannel.adapter = channelSection.adapter
        channelBinding.tvChannelMore.setOnClickListener(com.facebook.login.KeyedClickListener(channelSection, 12))
        channelSection.adapter.itemSetter = ChannelClickListener(channelSection)

        val topBinding = topMenu.binding
        topBinding.layoutVideoFile.setOnClickListener(TopActionClickDispatcher(topMenu, 10))
        topBinding.layoutFolder.setOnClickListener(TopMenuClickDispatcher(topMenu, 8))
        // Channel loads run the top menu's callback; setupViews made its onChannelsLoaded refresh
        // the empty-state height.
        topMenu.channelSection.onLoaded = CallbackInvoker(topMenu)

        val toolContainer = topMenu.toolContainer
        // The container and the cell list are cleared first so that running this again does not
        // stack duplicate cells.
        toolContainer.removeAllViews()
        val toolCells = topMenu.toolCells
        toolCells.clear()
        val margin = dpToPx(12)
        // Two columns share the screen width minus a 12dp margin on each side.
        val cellWidth = (Dimens.screenWidth - margin * 2) / 2
        val cellHeight = dpToPx(66)
        val menuArray = topMenu.menuArray
        val size = menuArray.size
        var index = 0
        // two cells per row
        while (index < size) {
            val row = index / 2
            val column = index % 2
            val params = FrameLayout.LayoutParams(cellWidth, cellHeight)
            val cellBinding = ItemMaintopMenuBinding.inflate(topMenu.activity.layoutInflater)
            val cellRoot = cellBinding.root
            params.marginStart = column * cellWidth + margin
            params.topMargin = (dpToPx(4) + cellHeight) * row
            toolContainer.addView(cellRoot, params)
            val menu = menuArray[index]
            val cell = ToolCell(cellBinding, menu)
            cellBinding.tvTitle.setText(menu.title)
            cellBinding.ivIcon.setImageResource(menu.iconRes)
            toolCells.add(cell)
            val cellClick = ToolCellClickHandler(topMenu, index)
            cellRoot.setOnClickListener(CellClickDispatcher(cellClick, 1))
            index++
        }

        val emptyState = getEmptyStateController()
        emptyState.binding.tvAction.setOnClickListener(com.facebook.internal.CodedClickListener(emptyState, 10))
        // The no-permission view is shown right away; the permission callback hides it once access
        // is granted.
        if (!hasStoragePermission()) {
            getEmptyStateController().setNoPermissionVisible(true)
        }
        requestStoragePermission()
        AnalyticsLogger.logEvent("home_expose_and", null)
    }

    /**
     * Ignored unless the folder tab is selected, so a late result cannot overwrite the video tab;
     * an empty result shows the empty view and clears the rows.
     */
    override fun onBucketsReady(buckets: List<VideoBucket>) {
        if (tabIndex == 1) {
            if (buckets.isEmpty()) {
                getBinding().let {
                    getEmptyStateController().setEmptyVisible(true)
                    videoAdapter.value.setItems(null, true)
                }
            } else {
                getBinding().let {
                    getEmptyStateController().setEmptyVisible(false)
                    videoAdapter.value.setItems(buckets, true)
                }
            }
        }
    }

    /**
     * Same tab guard as onBucketsReady, for the video tab; the adapter is set again before the new
     * items are applied.
     */
    override fun onVideosReady(videos: List<VideoInfo>) {
        if (tabIndex == ZERO) {
            getBinding().let {
                if (videos.isEmpty()) {
                    getEmptyStateController().setEmptyVisible(true)
                    videoAdapter.value.setItems(null, true)
                } else {
                    getEmptyStateController().setEmptyVisible(false)
                    it.rvContent.adapter = videoAdapter.value
                    videoAdapter.value.setItems(videos, true)
                }
            }
        }
    }

    /**
     * Re-selecting the current tab does nothing. Otherwise it starts loading, records the tab and
     * updates the selection styling and the folder indicator.
     */
    fun selectTab(position: Int) {
        if (tabIndex == position) {
            return
        }
        loadVideos(position, false)
        tabIndex = position
        getBinding().apply {
            layoutVideoFile.isSelected = position == ZERO
            layoutFolder.isSelected = position == 1
            ivFolderEle.visibility = if (position == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Without permission, nothing loads unless force is true; the permission callback passes true
     * right after a grant.
     */
    fun loadVideos(position: Int, force: Boolean) {
        if (force || hasStoragePermission()) {
            getEmptyStateController().setNoPermissionVisible(false)
            (presenter as HomePresenter?)?.loadTab(position)
        }
    }

    /**
     * Adapter positions run one ahead of data indices, so removing data index 2 notifies position
     * 3 and rebinds every row after it. When no data rows remain, the empty view is shown.
     */
    fun removeVideoAt(position: Int) {
        val adapter = videoAdapter.value
        adapter.removeItem(position)
        val adapterPosition = position + 1
        adapter.notifyItemRemoved(adapterPosition)
        adapter.notifyItemRangeChanged(adapterPosition, adapter.itemCount - adapterPosition)
        if (adapter.dataItemCount == ZERO) {
            getEmptyStateController().setEmptyVisible(true)
        }
    }

    /**
     * Reloads the current tab only after a settings visit or a stop, then logs whether access was
     * granted on returning from settings; both flags are then cleared.
     */
    override fun onResume() {
        super.onResume()
        if (openedSettings || stopped) {
            loadVideos(tabIndex, false)
        }
        if (openedSettings) {
            if (hasStoragePermission()) {
                AnalyticsLogger.logEvent("home_authorized_suc_and", null)
            } else {
                AnalyticsLogger.logEvent("home_authorized_fail_and", null)
            }
        }
        stopped = false
        openedSettings = false

        val topMenu = getTopMenuController()
        val historyLoadObserver = HistoryListConsumer(topMenu.historySection)
        val backgroundScheduler = Schedulers.io()
        // The history query runs on the io scheduler and delivers its result or error on the main
        // thread.
        Observable.just(12).map<Any>(HistoryQuery(12))
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HistoryLoadConsumer(historyLoadObserver), HistoryLoadErrorConsumer(historyLoadObserver))

        // Any earlier channel subscription is disposed first, so only the latest load can update
        // the channel section.
        val channelSection = topMenu.channelSection
        val previous = channelSection.disposable
        if (previous != null) {
            channelSection.disposable = null
            if (!previous.isDisposed) {
                previous.dispose()
            }
        }
        val database = TheApplication.getDatabase()!!
        channelSection.disposable = Observable.just(database.tertiaryDao()).map(PermissionRequest.channelMapper)
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChannelListConsumer(channelSection))
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        AppConfig.sessionActive = false
    }

    fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                hostActivity,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.READ_MEDIA_VIDEO
                else
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Puts its callback and the permission array in the shared PermissionRequest, which
     * handlePermissionResult reads later. The callback's first flag means access is granted, and
     * the second is true only for results from the system dialog, so only those are logged.
     */
    fun requestStoragePermission() {
        val callback = object :ConnectionCallback {
            override fun onStateChanged(connected: Boolean, mobileConnected: Boolean) {
                if (connected) {
                    getEmptyStateController().setNoPermissionVisible(false)
                    loadVideos(tabIndex, true)
                }
                if (mobileConnected) {
                    if (connected) {
                        AnalyticsLogger.logEvent(
                            "home_authorized_suc_and",
                            null
                        )
                    } else {
                        AnalyticsLogger.logEvent(
                            "home_authorized_fail_and",
                            null
                        )
                    }
                }
            }
        }
        val host = hostActivity
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_VIDEO
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
        PermissionRequest.callback = callback
        PermissionRequest.permissions = arrayOf(permission)
        // Uses request code 10000, which handlePermissionResult matches; when access is already
        // granted, the callback runs at once with (true, false), so the list loads and nothing is
        // logged.
        if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(host, PermissionRequest.permissions, 10000)
        } else {
            PermissionRequest.callback?.onStateChanged(true, false)
        }
    }

    override fun createModel(): MvpModel {
        return LocalVideoLoader(hostActivity)
    }

    companion object {
        const val ZERO = 0
    }

/**
 * Records each requested permission under its "kp_" key so the retry handler can tell that it was
 * asked before. One denied entry reports (false, true) and stops; otherwise it reports (true,
 * true).
 */
override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (activity == null) return
    if (10000.equals(requestCode)) {
        for (permission in permissions) {
            PrefsStore.instance?.putBoolean("kp_$permission", true)
        }
        for (grant in grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                PermissionRequest.callback?.onStateChanged(false, true)
                return
            }
        }
        PermissionRequest.callback?.onStateChanged(true, true)
    }
}

/**
 * Reloads the current tab when a screen opened with 100, the value the folder launch in setupViews
 * passes, returns RESULT_OK.
 */
override fun handleActivityResult(requestCode: Int, resultCode: Int) {
    if (Activity.RESULT_OK == resultCode) {
        if (100.equals(requestCode)) {
            (presenter as HomePresenter?)?.loadTab(tabIndex)
        }
    }
}

}
