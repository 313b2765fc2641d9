/*
 * Shows the play history as a list and lets the user open, delete or clear its entries. On every
 * resume, a HistoryQuery built with 100 maps a one-value Observable on the io scheduler. Its
 * result or error is handed on the main thread to consumers that update the list through
 * HistoryListUpdater. The view binding and the adapter are both lazy, so whichever of initViews or
 * initData reads them first creates them. A row delete updates the adapter and secondaryDao
 * together, and ClearAllTask empties both.
 */
package com.tb.local.player.act.history

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.ItemSetter
import ui.base.SimpleMvpActivity
import bindings.HistoryListBinding
import com.facebook.internal.CodedClickListener
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.sr.ShareReceiveActivity
import app.storage.db.PlayHistory
import app.history.ui.HistoryAdapter
import app.history.ui.HistoryListUpdater
import iplayer.video.mdisk.terabox.com.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.clicklisteners.SettingsClickListener as ClickActionListener
import app.history.HistoryLoadConsumer
import app.history.HistoryLoadErrorConsumer
import app.history.HistoryQuery
import app.util3.AnalyticsLogger
import app.util3.StatusBarUtils
import app.util3.toFileItem

class HistoryActivity : SimpleMvpActivity() {

    object AdapterFactory : () -> HistoryAdapter {
        override fun invoke(): HistoryAdapter {
            return HistoryAdapter()
        }
    }

    /**
     * Inflates activity_history and looks up iv_all_delete, iv_back and rv_content in that order.
     * The first view that is not found stops the chain, and its resource name goes into the thrown
     * NullPointerException.
     */
    private val binding: HistoryListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_history, null, false)
        // Tracks the view being looked up so the error can name the missing one
        var missingId = R.id.iv_all_delete
        val clear = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_all_delete)
        if (clear != null) {
            missingId = R.id.iv_back
            val back = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (back != null) {
                missingId = R.id.rv_content
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
                if (recycler != null) {
                    return@lazy HistoryListBinding(view as ConstraintLayout, clear, back, recycler)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val adapter by lazy(AdapterFactory)

    /**
     * Empties the adapter first and then calls deleteAll on secondaryDao; if getDatabase returns
     * null, only the adapter is cleared.
     */
    class ClearAllTask(private val activity: HistoryActivity) : () -> Unit {
        override fun invoke() {
            activity.adapter.setItems(null, true)
            val database = TheApplication.getDatabase()
            database?.secondaryDao()?.deleteAll()
        }
    }

    override fun onResume() {
        super.onResume()
        val updater = HistoryListUpdater(this)
        // Runs on each resume, so entries added or removed while another screen was open show up
        // when this one comes back.
        val provider = Observable.just(100)
        val query = HistoryQuery(100)

        provider.map<Any>(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    HistoryLoadConsumer(updater),
                    HistoryLoadErrorConsumer(updater)
            )
    }

    override fun initViews() {
        with(binding) {
            back.setOnClickListener(CodedClickListener(this@HistoryActivity, 3))
            // Type 1 entries open ShareReceiveActivity by linkId; any other type is played as a
            // one-item list that starts at index 0. Both branches log history_click_and, with a
            // value that names the branch taken.
            adapter.itemSetter = object : ItemSetter<PlayHistory> {
                override fun setItem(index: Int, item: PlayHistory) {
                    if (item.type == 1) {
                        ShareReceiveActivity.start(this@HistoryActivity, item.linkId, 1)
                        val extras = HashMap<String, String>()
                        extras["value"] = "landpage"
                        AnalyticsLogger.logEvent("history_click_and", extras)
                    } else {
                        VideoPlayActivity.start(this@HistoryActivity, listOf(item.toFileItem()), 0)
                        AnalyticsLogger.logPlaySource("history")
                        val extras = HashMap<String, String>()
                        extras["value"] = "video"
                        AnalyticsLogger.logEvent("history_click_and", extras)
                    }
                }
            }
            clear.setOnClickListener(ClickActionListener(this@HistoryActivity, 2))
            // Drops the row from the adapter and the database, then rebinds every row from
            // position to the end because their positions shift. Example: with 5 rows and a tap on
            // position 1, itemCount is 4 after removal, so the range is (1, 3) and covers
            // positions 1 to 3.
            adapter.itemClickListener = { position, item ->
                adapter.removeItem(position)
                val database = TheApplication.getDatabase()
                database?.secondaryDao()?.delete(item)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
            }
        }
    }

    override fun initData() {
        // A failure while styling the status bar is swallowed, so the screen still opens.
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (t: Exception) {
        }
        // Reading binding here inflates the layout if initViews has not done so yet.
        setContentView(binding.root)
        with(binding) {
            recycler.layoutManager = LinearLayoutManager(this@HistoryActivity)
            recycler.adapter = adapter
        }
    }
}
