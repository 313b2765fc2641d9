/*
 * Shows the records kept in the private space as a list, lets the user open, delete or unlock each
 * one, and keeps the database in step. ItemsPresenter, created through createPresenter, is asked
 * to load items on every onResume and returns them through showItems, which fills the shared
 * adapter or shows the empty layout. Tapping a row opens an image viewer or the video player
 * depending on the MIME type. The row menu opens PrivacyInfoDialog wired to delete and unlock
 * actions. removeInfo takes the row out of the adapter first, then updates or deletes the stored
 * record, and switches to the empty layout when the last row goes.
 */
package com.tb.local.player.act.privacy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.MvpView
import ui.base.BasePresenter
import ui.base.MvpModel
import ui.base.ItemSetter
import ui.base.MvpActivity
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.OnClickDispatcher
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.ImageDetailActivity
import com.tb.local.player.widget.LexendTextView
import app.binding.PrivacyInfoBinding
import app.dialogs.PrivacyInfoDialog
import app.storage.db.VideoMgrRecord
import app.history.PlayDataUtils
import iplayer.video.mdisk.terabox.com.R
import app.util3.AnalyticsLogger
import app.util3.StatusBarUtils
import app.util3.VideoFileUtils
import app.util3.toFileItem
import app.util3.toTaskModel
import app.privacy.vault.AbstractItemsPresenter
import app.privacy.vault.ConfirmDeleteAction
import app.privacy.vault.ItemsPresenter
import app.privacy.vault.ItemsView
import app.privacy.vault.UnlockItemAction
import app.privacy.vault.VideoListAdapter

class PrivacyInfoActivity : MvpActivity(), ItemsView {

    companion object {

        /**
         * Removes the row at pos and then writes the change. With unlock true the record is kept
         * but its privacy value is set to 0 with the current time; otherwise the record itself is
         * deleted. The list on screen is updated even when the database is null, and only the
         * storage work is skipped.
         */
        fun removeInfo(activity: PrivacyInfoActivity, pos: Int, record: VideoMgrRecord, unlock: Boolean){
            val adapter = activity.adapter
            adapter.removeItem(pos)
            adapter.notifyItemRemoved(pos)
            // Rows after pos shift up by one, so they are rebound to refresh any position they
            // captured; for example with 5 rows and pos 1, itemCount becomes 4 and rows 1 to 3
            // (count 3) are marked changed.
            adapter.notifyItemRangeChanged(pos, adapter.itemCount - pos)
            val dao = TheApplication.database?.quinaryDao()
            if (dao != null) {
                // 移出私密空间时更新记录，否则直接删除记录
                if(unlock){
                    val undoDao = TheApplication.database!!.quinaryDao()
                    val now = System.currentTimeMillis()
                    val fileId = record.fileId
                    // Matching by fileId is preferred; records with an empty fileId are matched by
                    // their url instead.
                    if (fileId.isNotEmpty()) {
                        undoDao.updatePrivacyByFileId(0, now, fileId)
                    } else {
                        undoDao.updatePrivacyByPath(0, now, record.url)
                    }
                }
                else{
                    dao.delete(record)
                    // After the record itself is deleted, deleteUnlikedPublic also runs on the
                    // same dao.
                    dao.deleteUnlikedPublic()
                }
                // Extra cleanup depends on the record's privacyFrom value; any value other than 2,
                // 3 or 4 needs nothing more.
                when (record.privacyFrom) {
                    2 -> {
                        if (unlock) {
                            val key = record.url
                            // For privacyFrom 2, only an unlock clears the entries keyed by the
                            // record's url, both in the quaternary table and in the in-memory
                            // flagsByPath map, so the two stay in step.
                            TheApplication.database!!.quaternaryDao().deleteByOldPath(action = 1, path = key)
                            VideoFileUtils.flagsByPath.remove(key)
                        }
                    }
                    3,4 -> PlayDataUtils.markOrDelete(record, unlock)
                }
            }
            // Checked after the removal, so deleting the last row shows the empty layout.
            if (activity.adapter.itemCount == 0) {
                activity.setEmptyState(true)
            }
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn. missingId always holds the view
     * currently being looked for, so the exception names the first one that is absent. tv_hint1
     * and tv_title must exist but are not kept in the binding.
     */
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_privacy_info, null, false)
        var missingId = R.id.iv_back
        val ivBack = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_back)
        if (ivBack != null) {
            missingId = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_setting)
            if (ivSetting != null) {
                missingId = R.id.layout_empty
                val layoutEmpty = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_empty)
                if (layoutEmpty != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.tv_hint1
                        if (ViewBindings.findChildViewById<LexendTextView>(root, R.id.tv_hint1) != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) != null) {
                                return@lazy PrivacyInfoBinding(
                                    root as ConstraintLayout,
                                    ivBack,
                                    ivSetting,
                                    layoutEmpty,
                                    recyclerView,
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * One adapter instance is shared by the RecyclerView, showItems and removeInfo, so removals
     * made in removeInfo are seen by the list on screen.
     */
    val adapter by lazy { VideoListAdapter() }

    override fun createPresenter(): BasePresenter<*, *> = ItemsPresenter()

    override fun createView(): MvpView = this

    override fun createModel(): MvpModel? = null

    /**
     * For an empty list only the empty layout is shown; the adapter's previous items stay in place
     * but hidden.
     */
    override fun showItems(infos: List<VideoMgrRecord>) {
        binding.apply {
            setEmptyState(infos.isEmpty())
            if (infos.isNotEmpty()) {
                adapter.setItems(infos, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次进入重新加载私密空间的内容
        (presenter as AbstractItemsPresenter?)?.loadItems()
    }

    override fun initViews() {
        binding.apply {
            ivBack.setOnClickListener(BrowserNavClickAction(this@PrivacyInfoActivity, 2))
            ivSetting.setOnClickListener(
                OnClickDispatcher(
                    this@PrivacyInfoActivity,
                    4
                )
            )
            // Each menu tap builds a new dialog bound to that row's record and position, with
            // confirm mapped to ConfirmDeleteAction and cancel to UnlockItemAction.
            adapter.onItemMenuClick = { record, pos ->
                PrivacyInfoDialog(this@PrivacyInfoActivity, record).apply {
                    onConfirm = ConfirmDeleteAction(pos, this@PrivacyInfoActivity, record)
                    onCancel = UnlockItemAction(pos, this@PrivacyInfoActivity, record)
                    show()
                }
            }
            // 点击条目：图片进入详情，其余进入播放
            adapter.itemSetter = object : ItemSetter<VideoMgrRecord> {
                override fun setItem(pos: Int, record: VideoMgrRecord) {
                    val mimeType = record.mimeType
                    // Leading spaces are trimmed and case is ignored, so " Image/PNG" opens the
                    // image viewer; any other type, including an empty one, goes to the player.
                    if (mimeType.trim().startsWith("image/", ignoreCase = true)) {
                        // show image
                        ImageDetailActivity.ImageDetailLauncher.start(this@PrivacyInfoActivity, record.toTaskModel())
                    } else {
                        // show video
                        playVideo(record)
                    }
                }
            }
        }
    }

    private fun playVideo(record: VideoMgrRecord) {
        // The player gets a one-item list starting at index 0, so only this record is played, and
        // the start is logged with this page's source tag.
        VideoPlayActivity.Launcher.start(this@PrivacyInfoActivity, arrayListOf(record.toFileItem()), 0)
        AnalyticsLogger.logPlaySource("personalvault")
    }

    override fun initData() {
        // Any exception while styling the status bar is swallowed so the page still opens.
        try {
            StatusBarUtils.setDarkStatusBar(this@PrivacyInfoActivity)
        } catch (ignored: Exception) {
        }
        setContentView(binding.root)
        // The empty layout is visible from the start, until the first showItems call decides
        // between it and the list.
        binding.layoutEmpty.setVisibility(View.VISIBLE)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PrivacyInfoActivity)
            adapter = this@PrivacyInfoActivity.adapter
        }
        AnalyticsLogger.logEvent("Personalvault_page_expose_and", null)
    }

    /**
     * Keeps exactly one of the list and the empty layout visible.
     */
    fun setEmptyState(isEmpty: Boolean) {
        binding.recyclerView.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
        binding.layoutEmpty.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
    }
}
