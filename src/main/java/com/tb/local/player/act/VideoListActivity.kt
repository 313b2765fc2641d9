/*
 * Shows the videos of one folder, handed over through the companion's pendingFolder. The adapter's
 * itemClickListener opens an action dialog for a row, and its itemSetter starts playback of the
 * whole folder at that row. Videos whose files vanished while the screen was stopped are dropped:
 * onStop and onResume share the wasStopped flag for this. When VideoItemActionHandler has set
 * resultChanged, finish returns RESULT_OK.
 */
package com.tb.local.player.act

import app.ui2.VideoListAdapter
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.ItemSetter
import ui.base.SimpleMvpActivity
import app.binding.ActivityVideoListBinding
import com.tb.iplayer.VideoPlayActivity
import app.dialogs.VideoMoreDialog
import iplayer.video.mdisk.terabox.com.R
import app.util3.AnalyticsLogger
import app.util3.StatusBarUtils
import app.util3.VideoBucket
import app.util3.VideoInfo
import app.util3.toVideoItem
import java.io.File

class VideoListActivity : SimpleMvpActivity() {

    private var folder: VideoBucket? = null
    /**
     * Set by VideoItemActionHandler after a successful deletion or rename and read in finish.
     */
    var resultChanged = false
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_video_list, null, false)
        // id follows the lookup so the exception names the first missing view; if rv_content is
        // absent, the message names rv_content.
        var id = R.id.iv_back
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (image != null) {
            id = R.id.rv_content
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
            if (recycler != null) {
                id = R.id.tv_name
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (text != null) {
                    return@lazy ActivityVideoListBinding(view as ConstraintLayout, image, recycler, text)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val adapter by lazy {
        VideoListAdapter()
    }

    override fun finish() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * After returning from a stop, drops the videos whose files no longer exist.
     */
    override fun onResume() {
        super.onResume()
        // Runs only after an onStop, so the first onResume after creation skips the file check.
        if (!wasStopped) return
        wasStopped = false
        val current = folder ?: return
        // Checks each path on disk; a path whose check throws counts as missing.
        val exists = current.videos.filter {
            try {
                File(it.path).exists()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } as ArrayList<VideoInfo>
        // Only a shorter list replaces the adapter items and the folder's videos. Otherwise the
        // fresh copy is emptied and dropped, and both lists stay as they were.
        if (exists.size != current.videos.size) {
            adapter.setItems(exists, true)
            current.videos = exists
        } else {
            exists.clear()
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    override fun initViews() {
        binding.image.setOnClickListener { finish() }
        // pos is stored in the handler, so the dialog's actions apply to the row that opened it.
        adapter.itemClickListener = { item, pos ->
            VideoMoreDialog(this, item).apply {
                listener = VideoItemActionHandler(this@VideoListActivity, pos)
                show()
            }
        }
        adapter.itemSetter = object : ItemSetter<VideoInfo> {
            override fun setItem(position: Int, item: VideoInfo) {
                // Converts the whole folder to player items and plays from the given position;
                // nothing happens when no folder was set.
                folder?.videos?.let { videos ->
                    val items = videos.map(VideoInfo::toVideoItem)
                    VideoPlayActivity.startSimple(this@VideoListActivity, items, position)
                    AnalyticsLogger.logPlaySource("import")
                }
            }
        }
    }

    /**
     * Set in onStop and cleared by the next onResume.
     */
    private var wasStopped = false

    override fun initData() {
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {

        }
        setContentView(binding.root)
        // Taking and then clearing pendingFolder means a folder serves one launch only; a launch
        // without a new value fills nothing and leaves the title unset.
        folder = pendingFolder
        pendingFolder = null
        folder?.let {
            adapter.setItems(it.videos, true)
            binding.text.text = it.name
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    companion object {
        /**
         * Folder to show next; taken and cleared in [initData].
         */
        var pendingFolder: VideoBucket? = null
    }
}
