/*
 * Shows one channel's shared files in a paged list, opened through Launcher.start with a
 * ChannelInfo and an optional DirInfo carried as intent extras. initData builds the layout,
 * attaches the adapter, asks the presenter for the first page and stores the channel ids in
 * UserSession. The presenter answers through the ChannelView callbacks (setItems, addItems,
 * showChannelDetail, showEmptyState and the loading hooks). Scrolling to the end asks for further
 * pages of pageSize entries until a page comes back short or empty, tracked by hasMore. Tapping an
 * entry opens a folder as a new instance of this activity, an image in ImageDetailActivity or the
 * list's videos in VideoPlayActivity, and a local "channel_act_close" broadcast finishes the
 * activity.
 */
package com.tb.local.player.act.channel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.loader.AdInfo
import ads.loader.AdManager
import app.binding.ChannelBinding
import app.clicklisteners.ChannelCloseListener
import app.clicklisteners.VideoItem
import app.clicklisteners.OnClickDispatcher
import app.dialogs.VideoSrMoreDialog
import app.files.FileEntry
import app.files.User
import app.share.feed.ShareFileAdapter
import app.storage.db.UserChannel
import app.util3.AnalyticsLogger
import app.util3.ScrollPageListener
import app.util3.StatusBarUtils
import app.util3.startActivity
import app.util3.toDownloadItem
import app.util3.toVideoItemFromMedia
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.facebook.login.KeyedClickListener
import com.tb.iplayer.PlayIndexExtra
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.ImageDetailActivity
import com.tb.networkdisk.db.AppDatabase
import iplayer.video.mdisk.terabox.com.R
import netdisk.ChannelInfo
import netdisk.ChannelPresenter
import netdisk.ChannelRepository
import netdisk.ChannelView
import netdisk.DirInfo
import netdisk.FileListPresenter
import netdisk.NetDiskRepo
import ui.base.ItemSetter
import ui.base.MvpActivity
import common.UserSession

class UserChannelInfoActivity : MvpActivity(), ChannelView {

    /** The channel the caller passed, its link id included. */
    private val channelInfo by lazy {
        intent.getParcelableExtra<ChannelInfo>(EXTRA_CHANNEL_INFO)
    }
    /**
     * Optional folder inside the channel. When it is absent, listings are requested with an empty
     * path and the title text is left as the layout has it.
     */
    private val dirInfo by lazy {
        intent.getParcelableExtra<DirInfo>(EXTRA_DIR_INFO)
    }

    /**
     * Filled by showChannelDetail. When a subfolder is opened, its id, name, picture and email go
     * to the child activity, while the link id still comes from the intent.
     */
    private var channelDetail: User? = null

    /**
     * Built on first access. Each required view is looked up in order, and missingId is set just
     * before each lookup. If, for example, iv_back is absent, the run block exits with missingId
     * still naming iv_back, and the exception reports that id. The root view must be a
     * ConstraintLayout for the cast.
     */
    private val binding: ChannelBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_channel_info, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.iv_avatar
        run {
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar) ?: return@run
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.layout_not_exist
            val layoutNotExist =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_not_exist) ?: return@run
            missingId = R.id.layout_subscribe
            val layoutSubscribe =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_subscribe) ?: return@run
            missingId = R.id.layout_top
            val layoutTop = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_top) ?: return@run
            missingId = R.id.rv_content
            val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content) ?: return@run
            missingId = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name) ?: return@run
            missingId = R.id.tv_subscribe
            val tvSubscribe = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subscribe) ?: return@run
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run
            return@lazy ChannelBinding(
                view as ConstraintLayout,
                ivAvatar,
                ivBack,
                ivClose,
                layoutNotExist,
                layoutSubscribe,
                layoutTop,
                rvContent,
                tvName,
                tvSubscribe,
                tvTitle
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Passed to the presenter and used to work out page numbers, so the two agree on the size of a
     * full page.
     */
    private val pageSize = 50

    /**
     * Cleared once a page is empty or the loaded count stops being a multiple of pageSize. Nothing
     * here sets it back to true.
     */
    private var hasMore = true

    private val adapter by lazy {
        ShareFileAdapter().apply {
            showFooter = true
        }
    }

    /**
     * Registered for "channel_act_close" in initViews and unregistered in onDestroy.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Reads the database on the calling thread and checks only the first row stored for the
     * channel's user id. No channel, no row or a zero sub all give false, and a null database
     * throws.
     */
    fun isSubscribed(): Boolean {
        val channel = channelInfo ?: return false
        val database: AppDatabase = TheApplication.getDatabase()!!
        val list = database.tertiaryDao().findByUserId(channel.userId)
        val info = if (list.isNotEmpty()) list[0] else null
        return info != null && info.sub != 0
    }

    /**
     * The avatar is circle-cropped, and the default portrait stands in while loading and when the
     * image string is null. The subscribe button is read back from the database rather than taken
     * from the caller.
     */
    fun showChannelHeader(channelImage: String, channelName: String) {
        binding.layoutTop.visibility = View.VISIBLE
        Glide.with(this)
            .load(channelImage)
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.ic_channel_def_portrait)
                    .fallback(R.mipmap.ic_channel_def_portrait)
                    .transform(CircleCrop())
            )
            .into(binding.ivAvatar)

        binding.tvName.text = channelName
        updateSubscribeButton(isSubscribed())
    }

    fun updateSubscribeButton(isSub: Boolean) {
        binding.layoutSubscribe.isSelected = isSub
        val textResId = if (isSub) {
            R.string.t_subscribed
        } else {
            R.string.t_subscribe
        }
        binding.tvSubscribe.setText(textResId)
    }

    /**
     * Stores a row built from the intent's channel, stamped with the current time, through
     * ChannelRepository with the requested flag, then logs the matching analytics event. The
     * button is not refreshed here; onResume and showChannelHeader read the state back through
     * isSubscribed.
     */
    fun setSubscribed(sub: Boolean) {
        val channel = channelInfo ?: return
        val channelInfoDb = UserChannel(
            0,
            channel.linkId,
            channel.userId,
            "",
            1,
            channel.name,
            channel.email,
            channel.avatar,
            System.currentTimeMillis()
        )
        ChannelRepository.updateSubscription(channel.userId, channelInfoDb, sub)

        if (sub) {
            AnalyticsLogger.logEvent(
                "channel_subscription_and", hashMapOf(
                    "value" to "channelpage"
                )
            )
        } else {
            AnalyticsLogger.logEvent("channel_unsubscription_and", null)
        }
    }

    override fun hideLoading() {
        loadingDialog?.cancel()
    }

    override fun showEmptyState() {
        binding.rvContent.visibility = View.GONE
        binding.layoutNotExist.visibility = View.VISIBLE
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * An empty page ends paging. Otherwise only the new range is announced: with 50 items shown
     * and 50 added, the insert starts at position 50 and spans 50 items.
     */
    override fun addItems(data: List<FileEntry>) {
        if (data.isEmpty()) {
            hasMore = false
            adapter.setLoadingMore(false)
            return
        }
        val lastCount = adapter.itemCount
        adapter.addItems(data)
        adapter.notifyItemRangeInserted(lastCount, adapter.itemCount - lastCount)
    }

    override fun showChannelDetail(channel: User) {
        channelDetail = channel
        // Null picture and name become empty strings before the header is drawn.
        showChannelHeader(channel.picture ?: "", channel.name ?: "")
    }

    override fun setItems(data: List<FileEntry>) {
        adapter.setItems(data, true)
    }

    override fun createPresenter() = FileListPresenter(pageSize)

    override fun createView() = this

    /**
     * The receiver is removed before the base class tears down, so a late broadcast no longer
     * reaches this activity.
     */
    override fun onDestroy() {
        TheApplication.instance?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(closeReceiver)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Picks up subscription changes made while another screen was on top.
        updateSubscribeButton(isSubscribed())
    }

    override fun createModel() = NetDiskRepo()

    override fun initViews() {
        binding.ivBack.setOnClickListener(OnClickDispatcher(this, 3))
        binding.ivClose.setOnClickListener(ChannelCloseListener(1))
        // Loads the next page once the list is scrolled to its end and the last page was full
        binding.rvContent.addOnScrollListener(
            ScrollPageListener(binding.rvContent) {
                // The checks run in order: paging already ended, nothing loaded yet, then a short
                // last page. For example, 120 loaded items is not a multiple of 50, so paging
                // stops. With 100 items, page 100 / 50 + 1 = 3 is requested.
                if (!hasMore) return@ScrollPageListener
                val baseItemCount = adapter.baseItemCount
                if (baseItemCount == 0) return@ScrollPageListener
                if (baseItemCount % pageSize != 0) {
                    hasMore = false
                    adapter.setLoadingMore(false)
                    return@ScrollPageListener
                }
                val channelInfo = channelInfo ?: return@ScrollPageListener
                adapter.setLoadingMore(true)
                (presenter as ChannelPresenter?)?.loadPage(
                    baseItemCount / pageSize + 1,
                    channelInfo.userId,
                    dirInfo?.path ?: ""
                )
            }
        )
        binding.layoutSubscribe.setOnClickListener(KeyedClickListener(this, 2))
        // Opens VideoSrMoreDialog for the tapped file with the channel's user and link ids and the
        // source "channel".
        adapter.itemClickListener = { file, _ ->
            VideoSrMoreDialog(
                this,
                file,
                channelInfo!!.userId,
                channelInfo!!.linkId,
                "channel"
            ).show()
        }
        // Folder entries without fileMeta are ignored. Other folders open a new channel screen
        // with a DirInfo built from the display name and the entry id.
        adapter.itemSetter = ItemSetter { _, item ->
            (item as FileEntry?)?.let { item ->
                if (!item.isFile) {
                    val fileMeta = item.fileMeta ?: return@let
                    Launcher.start(
                        this,
                        channelDetail?.let {
                            ChannelInfo(
                                it.id ?: "",
                                it.name ?: "",
                                it.picture ?: "",
                                it.email ?: "",
                                channelInfo!!.linkId
                            )
                        } ?: channelInfo!!,
                        DirInfo(fileMeta.displayName ?: "", item.id ?: "")
                    )
                } else {
                    // Missing channel ids become empty strings. An image whose download item
                    // cannot be built opens nothing.
                    val linkId = channelInfo?.linkId ?: ""
                    val userId = channelInfo?.userId ?: ""
                    if (item.isImage) {
                        val download = item.toDownloadItem(linkId, userId) ?: return@let
                        ImageDetailActivity.ImageDetailLauncher.start(
                            this,
                            download
                        )
                    } else {
                        // Collects the video files from a copy of the list, and index is the
                        // tapped entry's position among those videos only. For example, in
                        // [folder, video A, image, video B], tapping B gives index 1. Videos that
                        // fail conversion are skipped, so they do not shift the index.
                        val list = adapter.getItemsCopy() ?: return@let
                        val mediaList = mutableListOf<VideoItem>()
                        var index = 0
                        list.forEachIndexed { _, fileEntry ->
                            if (fileEntry.isFile && fileEntry.isVideo) {
                                val media = fileEntry.toVideoItemFromMedia(linkId, userId)
                                    ?: return@forEachIndexed
                                mediaList.add(media)
                                if (item == fileEntry) {
                                    index = mediaList.size - 1
                                }
                            }
                        }
                        if (mediaList.isNotEmpty()) {
                            // The list is set before the start call so that the player finds it
                            // waiting.
                            VideoPlayActivity.pendingList = mediaList
                            startActivity<VideoPlayActivity>(PlayIndexExtra(index))
                            AdManager.requestPlayEndAd("play")
                        }
                        // Logged for every non-image file tap, even when no video list was
                        // started.
                        AnalyticsLogger.logPlaySource("channel")
                    }
                }
            }
        }
        // Without an application instance, nothing is registered, and onDestroy likewise skips
        // unregistering.
        TheApplication.instance?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(closeReceiver, IntentFilter("channel_act_close"))
        }
    }

    override fun initData() {
        try {
            // A failure to style the status bar is ignored, so the screen still opens.
            StatusBarUtils.setDarkStatusBar(this)
        } catch (_: Exception) {
        }
        // First access to binding here inflates the layout and checks the required views.
        setContentView(binding.root)
        val dirInfo = dirInfo
        if (dirInfo != null) {
            binding.tvTitle.text = dirInfo.name ?: ""
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter

        // The ids are set before the channel check, so without a channel the adapter gets empty
        // strings and nothing is loaded.
        adapter.userId = channelInfo?.userId ?: ""
        adapter.linkId = channelInfo?.linkId ?: ""
        val channelInfo = channelInfo ?: return
        (presenter as ChannelPresenter?)?.load(channelInfo.userId, dirInfo?.path ?: "")
        val userId = channelInfo.userId
        val linkId = channelInfo.linkId
        UserSession.uid = userId
        UserSession.email = channelInfo.email
        UserSession.linkId = linkId
        // Inside a folder, the header is drawn at once from the intent's values. At the channel
        // root, the header waits for showChannelDetail, and a download ad is requested and shown
        // with the user and link ids placed in AdInfo.
        if (dirInfo != null) {
            showChannelHeader(channelInfo.avatar, channelInfo.name)
        }
        if (dirInfo == null) {
            AdManager.requestDownloadAd("download")
            val adInfo = AdInfo("")
            adInfo.adUnitId = "channel"
            adInfo.adType = userId
            adInfo.adLevel = linkId
            AdManager.showDownloadAd(this, adInfo, null)
        }
        // Stores the intent's channel through ChannelRepository on every open that has a channel.
        ChannelRepository.saveInfo(channelInfo)
        AdManager.requestNativeListAd("channel_native", null)
    }

    companion object Launcher {
        private const val EXTRA_CHANNEL_INFO = "channel_info"
        private const val EXTRA_DIR_INFO = "dir_info"

        /** Pages of a channel listing are counted from 1. */
        const val INITIAL_PAGE = 1

        /**
         * The folder extra is added only when dirInfo is non-null, so the activity's lazy read
         * returns null for a channel root.
         */
        fun start(
            activity: Activity,
            channelInfo: ChannelInfo,
            dirInfo: DirInfo?
        ) {
            activity.startActivity<UserChannelInfoActivity> {
                putExtra(EXTRA_CHANNEL_INFO, channelInfo)
                dirInfo?.let { putExtra(EXTRA_DIR_INFO, it) }
            }
        }
    }
}
