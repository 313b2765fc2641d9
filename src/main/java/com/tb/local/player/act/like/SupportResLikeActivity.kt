/*
 * Lists liked records, opens them and lets each row be unliked, liked again or removed. On every
 * resume a one-shot Observable maps through LikedResourceMapper and QueueConstructor on the io
 * scheduler, and LikeListConsumer receives the list on the main thread. The subscription is held
 * in disposable, which is disposed before each new load and on destroy. A row tap opens
 * LikeMoreDialog with a LikeToggleAction and an ItemRemoveAction for that position. Through
 * itemSetter, images open in ImageDetailActivity and anything else goes to playVideoAt.
 * updateEmptyState switches between the empty layout and the list views.
 */
package com.tb.local.player.act.like

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.loader.AdManager
import ui.base.ItemSetter
import ui.base.SimpleMvpActivity
import app.binding.ActivityVideoLikeBinding
import com.facebook.login.KeyedClickListener
import com.tb.iplayer.PlayIndexExtra
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.act.ImageDetailActivity
import app.dialogs.LikeMoreDialog
import io.reactivex.rxjava3.disposables.Disposable
import app.storage.db.VideoMgrRecord
import iplayer.video.mdisk.terabox.com.R
import app.likes.LikeListConsumer
import app.likes.LikeVideoAdapter
import app.likes.LikedResourceMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.reflect.QueueConstructor
import io.reactivex.rxjava3.core.Observable
import app.clicklisteners.VideoItem
import app.clicklisteners.OnClickActionDispatcher
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util3.AnalyticsLogger
import app.util3.StatusBarUtils
import app.util3.startActivity
import app.util3.toFileItem
import app.util3.toTaskModel

class SupportResLikeActivity : SimpleMvpActivity() {
    object LikeAdapterFactory : () -> LikeVideoAdapter {
        override fun invoke(): LikeVideoAdapter {
            return LikeVideoAdapter()
        }
    }

    /**
     * Looks up iv_back, layout_empty, layout_playall, rv_content and tv_items in that order. The
     * first view that is missing throws a NullPointerException carrying its resource name.
     */
    val binding: ActivityVideoLikeBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_video_like, null, false)
        // Tracks the view being looked up so the error can name the missing one
        var missingId = R.id.iv_back
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (back != null) {
            missingId = R.id.layout_empty
            val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_empty)
            if (emptyLayout != null) {
                missingId = R.id.layout_playall
                val playAllButton = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_playall)
                if (playAllButton != null) {
                    missingId = R.id.rv_content
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                    if (recycler != null) {
                        missingId = R.id.tv_items
                        val numText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_items)
                        if (numText != null) {
                            return@lazy ActivityVideoLikeBinding(
                                view as ConstraintLayout,
                                back,
                                emptyLayout,
                                playAllButton,
                                recycler,
                                numText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val adapter by lazy(LikeAdapterFactory)
    private var disposable: Disposable? = null

    companion object {
        @JvmStatic
        fun updateEmptyState(activity: SupportResLikeActivity, empty: Boolean) {
            if (empty) {
                activity.binding.emptyLayout.visibility = View.VISIBLE
                activity.binding.playAllButton.visibility = View.INVISIBLE
                activity.binding.numText.visibility = View.INVISIBLE
                activity.binding.recycler.visibility = View.INVISIBLE
                return
            }
            activity.binding.emptyLayout.visibility = View.GONE
            activity.binding.playAllButton.visibility = View.VISIBLE
            activity.binding.numText.visibility = View.VISIBLE
            activity.binding.recycler.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared before disposing, so a later onResume finds nothing left to
        // dispose.
        disposable?.let {
            disposable = null
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A load started by an earlier resume is cancelled before the new one begins, so only one
        // result reaches LikeListConsumer per resume.
        disposable?.let {
            disposable = null
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The empty string only triggers the chain. The cast to a List-to-List Function is
        // unchecked, so QueueConstructor must accept and return that list type or the map fails at
        // run time.
        @Suppress("UNCHECKED_CAST")
        disposable = Observable.just("").map(LikedResourceMapper)
            .map(QueueConstructor as io.reactivex.rxjava3.functions.Function<List<VideoMgrRecord>, List<VideoMgrRecord>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LikeListConsumer(this))
    }

    override fun initViews() {
        with(binding) {
            // Back uses dispatcher code 1 and play-all uses KeyedClickListener code 3; what those
            // codes do is decided in those classes.
            back.setOnClickListener(OnClickActionDispatcher(this@SupportResLikeActivity, 1))
            // shouldDelete is true when this position is not yet in selectedIds. Positions key
            // selectedIds; ItemRemoveAction shifts them when a row above leaves.
            adapter.itemClickListener = { item, position ->
                val shouldDelete = !adapter.selectedIds.contains(position)
                val dialog = LikeMoreDialog(this@SupportResLikeActivity, item, shouldDelete)
                dialog.onLikeClick = LikeToggleAction(this@SupportResLikeActivity, position, item)
                dialog.onLockClick = ItemRemoveAction(this@SupportResLikeActivity, position)
                dialog.show()
            }
            playAllButton.setOnClickListener(KeyedClickListener(this@SupportResLikeActivity, 3))
            adapter.itemSetter = object : ItemSetter<VideoMgrRecord> {
                override fun setItem(index: Int, record: VideoMgrRecord) {
                    record.let {
                        // The mime type is trimmed and matched as a case-insensitive image/
                        // prefix; any record that does not match goes to playVideoAt with its
                        // index.
                        if (it.mimeType.trim().toString().startsWith("image/", true)) {
                            ImageDetailActivity.ImageDetailLauncher.start(
                                this@SupportResLikeActivity,
                                it.toTaskModel()
                            )
                        } else {
                            this@SupportResLikeActivity.playVideoAt(index)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (t: Exception) {
        }
        setContentView(binding.root)
        with(binding) {
            recycler.layoutManager = LinearLayoutManager(this@SupportResLikeActivity)
            recycler.adapter = adapter
        }
        // Logged once for each initData call, after the content view is set.
        AnalyticsLogger.logEvent("like_expose_and", null)
    }

    fun playVideoAt(index: Int) {
        // Returns with nothing started when the adapter holds no items.
        val items = adapter.getItemsCopy() ?: return
        if (items.isEmpty()) {
            return
        }
        val records = ArrayList<VideoItem>()
        // A tapped row that is no video (an image or audio) starts the playlist at its first video.
        var startIndex = 0
        // index must lie within items, or this throws.
        val record = items[index]
        // Builds a playlist of video rows only and finds the tapped record's place in it. Example:
        // for rows [video A, image B, video C], a tap on index 2 gives records [A, C] and
        // startIndex 1, while a tap on index 1 leaves startIndex at 0.
        for (current in items) {
            val mimeType = current.mimeType.trim()
            if (mimeType.startsWith("video/", true)) {
                records.add(current.toFileItem())
                if (record == current) {
                    startIndex = records.size - 1
                }
            }
        }
        // Returns when no row has a video mime type.
        if (records.isEmpty()) {
            return
        }
        if (!records.isEmpty()) {
            // The playlist goes through the static pendingList, which is set before the activity
            // starts, and only the start index travels as an extra. An end-of-play ad is then
            // requested under the key play.
            VideoPlayActivity.pendingList = records
            startActivity(this@SupportResLikeActivity, VideoPlayActivity::class.java, PlayIndexExtra(startIndex), 0, 4)
            AdManager.requestPlayEndAd("play")
        }
    }
}
