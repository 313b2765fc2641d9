/*
 * Lists the contents of a shared folder and lets the user open images, play videos or step into
 * subfolders. The folder entry reaches a new instance through the static sharedState holder,
 * because launch stores it there before starting the activity and the instance takes it out while
 * it is being built. FolderPresenter loads the first page and further pages, reporting back
 * through the ChannelCallbacks methods onVideosLoaded, onVideosAppended and onEmpty. A scroll
 * listener asks for the next page while the item count stays a whole multiple of pageSize.
 */
package com.tb.local.player.act.sr

import app.binding.ShareReceive2Binding
import app.share.feed.ChannelCallbacks
import app.share.feed.FileLinkRepository
import app.share.feed.FolderPresenter
import app.share.feed.ShareFileAdapter
import app.share.feed.ChannelListPresenter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.loader.AdManager
import ui.base.ItemSetter
import ui.base.MvpActivity
import com.tb.iplayer.PlayIndexExtra
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.act.ImageDetailActivity
import i2.SharedStateHolder
import iplayer.video.mdisk.terabox.com.R
import app.dialogs.VideoSrMoreDialog
import download.DownloadManager
import download.ProgressEvent
import download.TaskListener
import app.clicklisteners.OnClickDispatcher
import app.files.FileEntry
import app.util3.AnalyticsLogger
import app.util3.ScrollPageListener
import app.util3.StatusBarUtils
import app.util3.startActivity
import app.util3.toDownloadItem
import app.util3.toVideoItemFromMedia

class ShareReceive2Activity : MvpActivity(), ChannelCallbacks {
    companion object Launcher {
        /**
         * Static hand-off slot shared by every instance: launch writes the folder here and the
         * next instance reads it and clears it.
         */
        val sharedState = SharedStateHolder(3)

        fun launch(
            context: MvpActivity,
            info: FileEntry,
            userId: String,
            linkId: String,
        ) {
            // Must be set before startActivity, because the new activity reads and clears it in a
            // field initializer.
            sharedState.value = info
            context.startActivity(
                ShareReceive2Activity::class.java,
                ShareIntentSetter(linkId, userId),
            )
        }
    }

    /**
     * Missing extras become empty strings rather than null, here and for userId.
     */
    private val linkId by lazy { intent.getStringExtra("linkId") ?: "" }
    private val userId by lazy { intent.getStringExtra("userId") ?: "" }
    /**
     * Same pattern as other screens: id tracks the view being checked, so the exception names the
     * first missing one.
     */
    private val binding: ShareReceive2Binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_share_receive_2, null, false)
        var id = R.id.iv_back
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (ivBack != null) {
            id = R.id.layout_not_exist
            val layoutNotExist = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_not_exist)
            if (layoutNotExist != null) {
                id = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                if (rvContent != null) {
                    id = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        return@lazy ShareReceive2Binding(
                            view as LinearLayout,
                            ivBack,
                            layoutNotExist,
                            rvContent,
                            tvTitle
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val adapter by lazy(AdapterFactory)
    /**
     * Shared by the presenter and the scroll listener, so the page numbers computed below match
     * the presenter's page size.
     */
    private val pageSize = 50
    /**
     * Cleared once an empty or partial page shows the folder has no more entries, and never set
     * back to true.
     */
    private var hasMore = true

    // 取出启动时传入的目录，并清空共享状态
    private val pendingInfo = sharedState.value.also { sharedState.value = null } as FileEntry?

    override fun hideLoading() {
        loadingDialog?.cancel()
    }

    override fun onEmpty() {
        binding.run {
            rvContent.isVisible = false
            layoutNotExist.isVisible = true
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onVideosAppended(data: List<FileEntry>) {
        // An empty page ends paging and turns off the loading footer, leaving the list unchanged.
        if (data.isEmpty()) {
            hasMore = false
            adapter.setLoadingMore(false)
            return
        }

        // Takes the count before adding, so the inserted range covers exactly the new entries.
        val startPos = adapter.itemCount
        adapter.addItems(data)
        adapter.notifyItemRangeInserted(startPos, adapter.itemCount - startPos)
    }

    override fun onVideosLoaded(data: List<FileEntry>) {
        adapter.setItems(data, true)
    }

    /**
     * Built with the same pageSize the scroll listener uses to work out page numbers.
     */
    override fun createPresenter() = FolderPresenter(userId, pageSize)
    override fun createView() = this
    override fun createModel() = FileLinkRepository()

    override fun initViews() {
        val b = binding
        b.ivBack.setOnClickListener(
            OnClickDispatcher(this, 5)
        )

        b.rvContent.addOnScrollListener(
            ScrollPageListener(b.rvContent) {
                if (hasMore) {
                    val totalItemCount = adapter.baseItemCount

                    // A count of zero means nothing has loaded yet, so no page is requested.
                    if (totalItemCount != 0) {
                        val localPageSize = pageSize

                        val info = pendingInfo
                        // A total that is an exact multiple of pageSize means the last page was
                        // full, so another may exist. For example, 100 items requests page 100 /
                        // 50 + 1 = 3, while 130 items leaves a remainder of 30 and stops paging.
                        val isReachBottom = totalItemCount % localPageSize == 0

                        if (isReachBottom) {
                            // Without a handed-over folder no page is requested, and the footer
                            // state is left as it is.
                            if (info != null) {
                                adapter.setLoadingMore(true)
                                (presenter as ChannelListPresenter?)?.loadFolderPage(
                                    totalItemCount / localPageSize + 1,
                                    info
                                )
                            }
                        } else {
                            hasMore = false
                            adapter.setLoadingMore(false)
                        }
                    }
                }
            }
        )

        adapter.itemSetter = ItemSetter { pos, item ->
            (item as FileEntry)
                .let { info ->
                    if (info.isFile) {
                        // Images open singly in the detail screen; an entry that cannot be
                        // converted is ignored.
                        if (info.isImage) {
                            val item = info.toDownloadItem(linkId, userId)
                            if (item != null) {
                                ImageDetailActivity.ImageDetailLauncher.start(this, item)
                            }
                        } else {
                            // Builds a playlist of every video file in a copy of the list,
                            // skipping entries that fail conversion. For example, with [folder,
                            // videoA, image, videoB] and a tap on videoB, the list is [A, B] and
                            // startIndex is 1.
                            val list = adapter.getItemsCopy()
                            if (list != null) {
                                var startIndex = 0
                                val newList = buildList(list.size) {
                                    for (item in list) {
                                        if (item.isFile && item.isVideo) {
                                            val item2 =
                                                item.toVideoItemFromMedia(linkId, userId)
                                            if (item2 == null) continue

                                            add(item2)
                                            // The tapped entry is matched by equality; if it
                                            // failed conversion, startIndex stays 0.
                                            if (info == item) startIndex = size - 1
                                        }
                                    }
                                }

                                if (newList.isNotEmpty()) {
                                    // The playlist is handed over through a static field rather
                                    // than the intent.
                                    VideoPlayActivity.pendingList = newList
                                    this@ShareReceive2Activity.startActivity(
                                        VideoPlayActivity::class.java,
                                        PlayIndexExtra(startIndex),
                                    )
                                    AdManager.requestPlayEndAd("play")
                                }
                            }
                            // Logged on every non-image file tap, even when no playlist could be
                            // built.
                            AnalyticsLogger.logPlaySource("middlepage")
                            AnalyticsLogger.logEvent("landpage_play_and", null)
                        }
                    } else {
                        // A subfolder opens another instance of this screen on top, with the same
                        // user and link.
                        Launcher.launch(this, info, userId, linkId)
                    }
                }
        }

        // Opens the options dialog for the entry, tagged with the landpage source.
        adapter.itemClickListener = { info: FileEntry, _: Int ->
            VideoSrMoreDialog(
                this,
                info,
                userId,
                linkId, "landpage",
            ).show()
        }
    }

    override fun initData() {
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {

        }

        val b = binding
        setContentView(b.root)

        // The adapter is attached before any data loads, so the presenter's first callback already
        // has a RecyclerView to fill.
        b.rvContent.run {
            layoutManager = LinearLayoutManager(this@ShareReceive2Activity)
            adapter = this@ShareReceive2Activity.adapter
        }

        // The adapter receives the user and link before the first load.
        adapter.userId = userId
        adapter.linkId = linkId

        val info = pendingInfo
        // The title falls back to empty text when no folder was handed over or it has no name.
        b.tvTitle.text = info?.fileMeta?.displayName ?: ""

        // Registered here and removed in onDestroy, so the manager does not keep this finished
        // activity.
        DownloadManager.addListener(eventListener)

        // Loads only when a folder was handed over; otherwise the list stays empty and no request
        // is made.
        if (info != null)
            (presenter as ChannelListPresenter?)?.loadFolder(info)
    }

    /**
     * Serves as the lazy initializer for adapter; each instance gets a fresh adapter with the
     * footer enabled.
     */
    object AdapterFactory : () -> ShareFileAdapter {
        override fun invoke(): ShareFileAdapter {
            return ShareFileAdapter().apply {
                showFooter = true
            }
        }
    }

    /**
     * Ignores every progress event; it is registered and removed in pairs with the activity's
     * lifetime.
     */
    private val eventListener = object : TaskListener {
        override fun onProgress(event: ProgressEvent) {
            // 本页不处理下载事件
        }
    }

    override fun onDestroy() {
        DownloadManager.removeListener(eventListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

}
