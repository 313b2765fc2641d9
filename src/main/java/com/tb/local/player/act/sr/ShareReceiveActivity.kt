/*
 * Shows the landing screen for a shared link: the sharer's profile, a subscribe toggle, a
 * recent-videos header and a paged file list. The presenter built from linkId and pageSize reports
 * back through onUserLoaded, onListsChanged, onItemsLoaded and onEmpty; onListsChanged fills the
 * adapter and onItemsLoaded appends later pages. shareInfo stays null until onUserLoaded runs, so
 * before then the subscribe state reads false and toggling does nothing. Taps are routed by entry
 * kind to a folder screen, an image viewer, or the video player, whose list is handed over through
 * VideoPlayActivity.pendingList.
 */
package com.tb.local.player.act.sr

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.ActivityShareReceiveBinding
import app.share.feed.FileLinkRepository
import app.share.feed.LinkListPresenter
import app.share.feed.LinkLandingPresenter
import app.share.feed.VideoHeaderAdapter
import app.share.feed.VideoListCallbacks
import app.share.feed.ItemActionListener
import ui.base.MvpView
import ui.base.BasePresenter
import ui.base.MvpModel
import ui.base.ItemSetter
import ui.base.MvpActivity
import app.files.FileEntry
import app.files.User
import app.storage.db.UserChannel
import common.ClickListenerDispatcher
import app.clicklisteners.VideoItem
import app.clicklisteners.OnClickActionDispatcher
import app.dialogs.VideoSrMoreDialog
import app.util3.AnalyticsLogger
import app.util3.ScrollPageListener
import app.util3.StatusBarUtils
import app.util3.startActivity
import app.util3.toDownloadItem
import app.util3.toVideoItemFromMedia
import ads.loader.AdManager
import download.DownloadManager
import download.ProgressEvent
import download.TaskListener
import netdisk.ChannelRepository
import common.UserSession
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import iplayer.video.mdisk.terabox.com.R
import com.facebook.internal.CodedClickListener
import com.tb.iplayer.VideoPlayActivity
import com.tb.iplayer.PlayIndexExtra
import com.tb.local.player.TheApplication
import com.tb.local.player.act.ImageDetailActivity

class ShareReceiveActivity : MvpActivity(), VideoListCallbacks {

    /**
     * Read once on first access; an intent without the extra yields an empty string rather than
     * null.
     */
    val linkIdProvider: String by lazy {
        intent.getStringExtra("linkId") ?: ""
    }

    val linkId: String
        get() = linkIdProvider

    /**
     * Defaults to -1 when the launcher gave no source; initData logs an exposure event only for 0
     * and 1.
     */
    val fromSource: Int by lazy { intent.getIntExtra("from", -1) }

    /**
     * Inflated without a parent on first access, which first happens in initData before
     * setContentView; the root must be a ConstraintLayout for the cast below to succeed.
     */
    val binding: ActivityShareReceiveBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_share_receive, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.iv_avatar
        val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar)
        if (ivAvatar != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.layout_not_exist
                val layoutNotExist = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_not_exist)
                if (layoutNotExist != null) {
                    missingId = R.id.layout_subscribe
                    val layoutSubscribe = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_subscribe)
                    if (layoutSubscribe != null) {
                        missingId = R.id.layout_top
                        val layoutTop = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_top)
                        if (layoutTop != null) {
                            missingId = R.id.rv_content
                            val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                            if (rvContent != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                if (tvName != null) {
                                    missingId = R.id.tv_subscribe
                                    val tvSubscribe = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subscribe)
                                    if (tvSubscribe != null) {
                                        // Reached only when all eight children were found.
                                        return@lazy ActivityShareReceiveBinding(
                                            view as ConstraintLayout,
                                            ivAvatar,
                                            ivClose,
                                            layoutNotExist,
                                            layoutSubscribe,
                                            layoutTop,
                                            rvContent,
                                            tvName,
                                            tvSubscribe,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the failing lookup, e.g. R.id.rv_content when the
        // RecyclerView is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Null until onUserLoaded; isSubscribed and setSubscribed return early while it is null, and
     * item handlers fall back to an empty user id.
     */
    var shareInfo: User? = null

    /**
     * Sent to the presenter and used by the scroll listener to tell a full page from a short last
     * one.
     */
    val pageSize = 50
    /**
     * Cleared when an empty page arrives or when the loaded count is not a multiple of pageSize;
     * nothing here sets it back to true.
     */
    var hasMore = true

    override fun hideLoading() {
        loadingDialog?.cancel()
    }

    override fun onEmpty() {
        binding.rvContent.visibility = View.GONE
        binding.layoutNotExist.visibility = View.VISIBLE
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * An empty page ends paging and hides the loading footer; a non-empty one is appended.
     */
    override fun onItemsLoaded(data: List<FileEntry>) {
        if (data.isEmpty()) {
            hasMore = false
            adapter.loadingMore = hasMore
        } else {
            // The inserted range comes from the counts before and after adding, e.g. 50 before and
            // 100 after notifies 50 items starting at position 50.
            val count: Int = adapter.itemCount
            adapter.addItems(data)
            var start = adapter.itemCount - count
            adapter.notifyItemRangeInserted(count, start)
        }
    }

    /**
     * Fills the header, records the sharer in UserSession and the adapter, refreshes the subscribe
     * button, then stores a local channel row when none exists for this user.
     */
    @SuppressLint("SetTextI18n")
    override fun onUserLoaded(user: User) {
        binding.layoutTop.visibility = View.VISIBLE

        // A null picture is passed as an empty string; placeholder and error both use the default
        // portrait, cropped to a circle.
        Glide.with(this@ShareReceiveActivity)
            .load(user.picture ?: "")
            .apply(
                RequestOptions()
                    .placeholder(R.mipmap.ic_channel_def_portrait)
                    .error(R.mipmap.ic_channel_def_portrait)
                    .transform(CircleCrop()),
            ).into(binding.ivAvatar)
        binding.tvName.text = user.name ?: ""

        // The session-wide UserSession values are overwritten by whichever share was loaded last.
        UserSession.uid = user.id ?: ""
        UserSession.email = user.email ?: ""
        UserSession.linkId = linkId

        // Must be set before isSubscribed is called below, otherwise that call returns false.
        shareInfo = user
        adapter.userId = user.id ?: ""
        adapter.linkId = linkId

        updateSubscribeButton(isSubscribed())

        shareInfo?.run {
            val id = this.id ?: ""
            val name: String = this.name ?: ""
            val picture: String = this.picture ?: ""
            val email: String = this.email ?: ""
            val linkId = this@ShareReceiveActivity.linkId
            // A row is inserted only when the repository returns no channel for this id, so an
            // existing row is left untouched; it carries 0 where setSubscribed passes 1.
            val local = ChannelRepository.getChannel(id)
            if (local == null) {
                // The not-null assertion throws a NullPointerException if TheApplication.database
                // is null.
                val db = TheApplication.database!!
                db.tertiaryDao().insert(
                    UserChannel(
                        0,
                        linkId,
                        id,
                        "",
                        0,
                        name,
                        email,
                        picture,
                        System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    /**
     * Built from linkId and pageSize; createView hands it this activity as its view.
     */
    override fun createPresenter(): BasePresenter<*, *> {
        return LinkLandingPresenter(linkId, pageSize)
    }

    override fun createView(): MvpView {
        return this@ShareReceiveActivity
    }

    /**
     * Delivers the first page and the recent-video header list together; the not-found layout is
     * shown only when both are empty.
     */
    override fun onListsChanged(
        data: List<FileEntry>,
        recentVideos: List<FileEntry>,
    ) {
        if (data.isEmpty() && recentVideos.isEmpty()) {
            onEmpty()
        } else {
            binding.rvContent.visibility = View.VISIBLE
            // The header list is replaced rather than appended, so a repeated call leaves no
            // duplicates.
            adapter.videos.clear()
            adapter.videos.addAll(recentVideos)
            adapter.setItems(data, true)
            if (recentVideos.isNotEmpty()) {
                AnalyticsLogger.logEvent("landpage_uploaded_expose_and", null)
            }
        }
    }

    /**
     * Created on first access by AdapterInitializer, with the footer enabled.
     */
    val adapter: VideoHeaderAdapter by lazy(AdapterInitializer)

    /**
     * Registered in initData and removed in onDestroy; it ignores every progress event.
     */
    val eventListener: TaskListener =
        object : TaskListener {
            override fun onProgress(event: ProgressEvent) {
                // Download progress is not shown on this screen
            }
        }

    /**
     * Balances the addListener call made in initData.
     */
    override fun onDestroy() {
        DownloadManager.removeListener(eventListener)
        super.onDestroy()
    }

    /**
     * Re-reads the subscription from the database each time the screen resumes, so a change stored
     * elsewhere shows here.
     */
    override fun onResume() {
        super.onResume()
        updateSubscribeButton(isSubscribed())
    }

    override fun createModel(): MvpModel {
        return FileLinkRepository()
    }

    /**
     * Wires the close button, the subscribe toggle, the paging scroll listener, the header tap and
     * the adapter's item, recent-video and more-menu callbacks.
     */
    override fun initViews() {
        binding.ivClose.setOnClickListener(OnClickActionDispatcher(this, 3))

        binding.layoutSubscribe.setOnClickListener(
            View.OnClickListener {
                // Writes the flipped state, then reads it back from the database to set the
                // button, so the button shows what was stored.
                setSubscribed(!isSubscribed())
                updateSubscribeButton(isSubscribed())
            },
        )
        // The same listener serves the header tap and the adapter's view-all action.
        val recentVideosClickListener: View.OnClickListener = CodedClickListener(this, 4)

        // With pageSize 50: 100 base items requests page 3, 120 items stops paging, and 0 items
        // does nothing.
        binding.rvContent.addOnScrollListener(ScrollPageListener(binding.rvContent) {
            // Only a full last page means there may be another page to request
            if (hasMore) {
                val count = adapter.baseItemCount
                if (count != 0) {
                    if (count % pageSize == 0) {
                        // Page numbers start at 1, so count / pageSize + 1 is the next unloaded
                        // page.
                        adapter.loadingMore = true
                        (presenter as LinkListPresenter?)?.loadPage(count / pageSize + 1)
                    } else {
                        hasMore = false
                        adapter.loadingMore = false
                    }
                }
            }
        })

        // Tapping the top layout runs the same coded listener as the header's view-all action.
        binding.layoutTop.setOnClickListener(ClickListenerDispatcher(recentVideosClickListener, 4))

        // Folders open the nested share screen, images open the viewer, and any other file is
        // played together with the videos in the list.
        adapter.itemSetter =
            ItemSetter { position: Int, obj: Any? ->
                val item = (obj as FileEntry?)!!
                if (!item.isFile) {
                    var id = shareInfo?.id ?: ""
                    var linkId = this@ShareReceiveActivity.linkId
                    ShareReceive2Activity.Launcher.launch(
                        this@ShareReceiveActivity,
                        item,
                        id,
                        linkId,
                    )
                } else {
                    if (item.isImage) {
                        var id = shareInfo?.id ?: ""
                        var linkId = this@ShareReceiveActivity.linkId
                        // If conversion yields null the tap is ignored.
                        item.toDownloadItem(linkId, id)
                            ?.let { imgItem ->
                                ImageDetailActivity.ImageDetailLauncher.start(this@ShareReceiveActivity, imgItem)
                            }
                    } else {
                        // Plays from a copy of the adapter items; playVideoList keeps only
                        // convertible videos and finds the tapped entry's position among them.
                        adapter.getItemsCopy()?.run {
                            playVideoList(item, this)
                            AnalyticsLogger.logPlaySource("middlepage")
                            AnalyticsLogger.logEvent("landpage_play_and", null)
                        }
                    }
                }
            }

        // Receives taps on the recent-videos header and its view-all action.
        adapter.listener = RecentVideosListener(recentVideosClickListener, binding, this)

        // Opens the more-options dialog for an entry, tagged with the landpage source and the
        // current user and link ids.
        adapter.itemClickListener =
            { file: FileEntry, _: Int ->
                val id = shareInfo?.id ?: ""
                val linkId = this@ShareReceiveActivity.linkId
                VideoSrMoreDialog(
                    this@ShareReceiveActivity,
                    file,
                    id,
                    linkId,
                    "landpage",
                ).show()
            }
    }

    /**
     * Sets the content view from the lazily inflated binding, attaches the adapter, registers for
     * download events, logs the exposure event that matches fromSource and requests ads.
     */
    override fun initData() {
        // A failure to style the status bar is ignored so the screen still opens.
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {
        }
        setContentView(binding.root)

        binding.run {
            rvContent.layoutManager = LinearLayoutManager(this@ShareReceiveActivity)
            rvContent.adapter = adapter
        }

        // Set here as well as in onUserLoaded, so UserSession carries this link before the user
        // data arrives.
        UserSession.linkId = linkId
        DownloadManager.addListener(eventListener)

        if (fromSource == 0) {
            AnalyticsLogger.logEvent("landpage_expose_and", null)
        } else if (fromSource == 1) {
            AnalyticsLogger.logEvent("landpage_expose_history_and", null)
        }

        AdManager.requestDownloadAd("donwloadpage")
        AdManager.requestNativeListAd("channel_native", null)
    }

    /**
     * 是否已订阅
     */
    fun isSubscribed(): Boolean {
        // Before onUserLoaded there is no user, so the answer is false; otherwise only the first
        // row found for the user id counts, and any nonzero sub means subscribed.
        val shareInfo = shareInfo ?: return false
        val shareId = shareInfo.id ?: ""
        val db = TheApplication.database!!
        val userChannel: UserChannel? = db.tertiaryDao().findByUserId(shareId).firstOrNull()
        return userChannel != null && userChannel.sub != 0
    }

    /**
     * The selected state styles the button background and the label switches between the two
     * strings.
     */
    fun updateSubscribeButton(isSubscribed: Boolean) {
        binding.run {
            layoutSubscribe.isSelected = isSubscribed
            tvSubscribe.setText(if (isSubscribed) R.string.t_subscribed else R.string.t_subscribe)
        }
    }

    /**
     * Does nothing before shareInfo is set; otherwise passes a row built from the share data and
     * the desired state to ChannelRepository, then logs a subscription or unsubscription event.
     */
    fun setSubscribed(isSubscribed: Boolean) {
        val shareInfo = shareInfo ?: return
        val data = UserChannel(
            0,
            linkId,
            shareInfo.id ?: "",
            "",
            1,
            shareInfo.name ?: "",
            shareInfo.email ?: "",
            shareInfo.picture ?: "",
            System.currentTimeMillis(),
        )
        // 入库
        ChannelRepository.updateSubscription(shareInfo.id ?: "", data, isSubscribed)
        if (isSubscribed) {
            AnalyticsLogger.logEvent("channel_subscription_and", hashMapOf("value" to "landpage"))
        } else {
            AnalyticsLogger.logEvent("channel_unsubscription_and", null)
        }
    }

    /**
     * Puts linkId and from under the same keys the lazy properties read.
     */
    companion object Launcher {
        fun start(
            activity: Activity,
            linkId: String,
            from: Int,
        ) {
            activity.startActivity(
                ShareReceiveActivity::class.java,
                { intent ->
                    intent.putExtra("linkId", linkId)
                    intent.putExtra("from", from)
                },
            )
        }
    }

    /**
     * Example: entries [folder, video A, image, video B] with item = video B give a two-item list
     * and index 1. If the item is not among the converted videos the index stays 0; if none
     * convert, nothing starts.
     */
    fun playVideoList(
        item: FileEntry,
        list: List<FileEntry>,
    ) {
        val tempList = ArrayList<VideoItem>()
        var currentIndex = 0
        val shareId = shareInfo?.id ?: ""
        list.forEach { fileEntry ->
            if (fileEntry.isFile && fileEntry.isVideo) {
                fileEntry.toVideoItemFromMedia(linkId, shareId)
                    ?.let { video ->
                        tempList.add(video)
                        // Equality with the tapped entry sets the index; a later equal entry
                        // overrides an earlier one.
                        if (item == fileEntry) {
                            currentIndex = tempList.size - 1
                        }
                    }
            }
        }
        if (tempList.isNotEmpty()) {
            // The list travels through this static field rather than the intent, and is set before
            // the player starts.
            VideoPlayActivity.pendingList = tempList
            startActivity(
                VideoPlayActivity::class.java,
                PlayIndexExtra(currentIndex),
            )
            AdManager.requestPlayEndAd("play")
        }
    }

    /**
     * A header video tap plays from the header list, and view-all fires the same listener as
     * tapping the top layout.
     */
    class RecentVideosListener(
        private val clickListener: View.OnClickListener,
        private val binding: ActivityShareReceiveBinding,
        private val activity: ShareReceiveActivity,
    ) : ItemActionListener {
        override fun onItemAction(
            video: FileEntry,
            allVideos: List<*>,
        ) {
            // Plays from a copy of the adapter's header list.
            activity.playVideoList(video, activity.adapter.videos.toList())
            AnalyticsLogger.logPlaySource("recentlyupload")
            AnalyticsLogger.logEvent("landpage_play_and", null)
        }

        override fun onViewAll() {
            clickListener.onClick(binding.layoutTop)
            AnalyticsLogger.logEvent("landpage_uploaded_allclick_and", null)
        }
    }

    /**
     * Serves as the lazy initializer for adapter.
     */
    object AdapterInitializer : () -> VideoHeaderAdapter {
        override fun invoke(): VideoHeaderAdapter =
            VideoHeaderAdapter().apply {
                showFooter = true
            }
    }
}
