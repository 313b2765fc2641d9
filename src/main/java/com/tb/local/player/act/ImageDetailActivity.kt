/*
 * Shows one image full screen with a download button whose icon follows the download state.
 * ImageDetailLauncher.start parks the MediaItem in the companion, and detailData takes it once and
 * clears it. initData loads the image through Glide, or first resolves its URL with
 * MediaUrlResolver. It then sets the icon from DownloadManager's current state and subscribes
 * downloadListener for live events. onDestroy removes the listener and the resolver callback so
 * neither keeps reaching a destroyed activity.
 */
package com.tb.local.player.act

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ActivityImageDetailBinding
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.MediaUrlResolver
import app.clicklisteners.OnClickDispatcher
import app.ui2.ImageLoadCallback
import app.ui2.ImageLoadResultHandler
import app.clicklisteners.MediaItem
import app.util3.startActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.tb.local.player.widget.CircleProgressView
import download.DownloadManager
import download.DownloadQueue
import download.ProgressEvent
import download.TaskListener
import iplayer.video.mdisk.terabox.com.R
import ui.base.SimpleMvpActivity

class ImageDetailActivity : SimpleMvpActivity() {

    /**
     * Looks up each required child in turn. missingId always holds the id being checked, so the
     * NullPointerException names the first view the layout lacks.
     */
    val binding: ActivityImageDetailBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_image_details, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.cp_loading
        val cpLoading: CircleProgressView? = ViewBindings.findChildViewById(view, R.id.cp_loading)
        if (cpLoading != null) {
            missingId = R.id.iv_back
            val ivBack: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.iv_download
                val ivDownload: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_download)
                if (ivDownload != null) {
                    missingId = R.id.photo_view
                    val photoView: PhotoView? = ViewBindings.findChildViewById(view, R.id.photo_view)
                    if (photoView != null) {
                        missingId = R.id.tv_title
                        val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title)
                        if (tvTitle != null) {
                            return@lazy ActivityImageDetailBinding(
                                view as FrameLayout,
                                cpLoading,
                                ivBack,
                                ivDownload,
                                photoView,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The first access takes pendingData and sets it to null, so a later ImageDetailLauncher.start
     * cannot change this activity's item. A recreated instance reads null unless start ran again.
     */
    val detailData by lazy {
        pendingData.also { pendingData = null }
    }

    override fun onDestroy() {
        DownloadManager.removeListener(downloadListener)

        // Drops the handler set in initData so the resolver no longer holds this activity.
        urlResolver?.onResult = null

        super.onDestroy()
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener(BrowserNavClickAction(this, 1))

        // One dispatcher with code 2 serves both the icon and the progress ring, so tapping either
        // runs the same action.
        val downloadClickListener = OnClickDispatcher(this, 2)

        binding.ivDownload.setOnClickListener(downloadClickListener)

        binding.cpLoading.setOnClickListener(downloadClickListener)
    }

    private val downloadListener = object : TaskListener {
        override fun onProgress(event:  ProgressEvent) {
            // Nothing happens until the item has a task, and only events whose fileId matches that
            // task change the views.
            val data = detailData ?: return
            val task = data.task

            val fileId = task?.fileId
            if (fileId != null) {
                if (fileId == event.fileId) {
                    // Type 2 swaps the icon for the ring; a positive progress fills it, while zero
                    // or less switches it to mode 1. Type 5 shows the completed icon. Type 0
                    // restores the not-downloaded icon only when the event url is empty.
                    when (event.type) {
                        2 -> {
                            updateLoadingState(loading = true, showDownload = false)

                            val progress = event.progress
                            if (progress > 0) {
                                binding.cpLoading.setProgress(progress.toInt())
                            } else {
                                binding.cpLoading.setMode(1)
                            }
                        }

                        5 -> {
                            updateLoadingState(loading = false, showDownload = true)
                            binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
                        }

                        0 -> if (event.url.isEmpty()) {
                            updateLoadingState(loading = false, showDownload = true)
                            binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
                        }
                    }
                }
            }
        }
    }

    private var urlResolver: MediaUrlResolver? = null

    override fun initData() {
        setContentView(binding.root)
        val data = detailData
        if (data != null) {
            binding.tvTitle.text = data.name
            val task = data.task
            var needResolve = false
            if (task != null) {
                // Source order: a pending download's local file, then an existing path, then the
                // task url. For example, no pending task, an empty path and an empty url set
                // needResolve. With no task, the item's own path is loaded as is.
                val pendingTask = DownloadManager.findPending(task.fileId)
                if (pendingTask != null) {
                    data.path = pendingTask.localPath
                } else if (data.path.isEmpty()) {
                    if (task.url.isNotEmpty()) {
                        data.path = task.url
                    } else {
                        needResolve = true
                    }
                }
            }

            if (needResolve) {
                val loader = MediaUrlResolver(data)
                loader.onResult = ImageLoadResultHandler(this, data)
                urlResolver = loader
                loader.resolveUrl()
            } else {
                Glide.with(this).asBitmap()
                    .load(data.path)
                    .into(ImageLoadCallback(this))
            }
        }
        // The icon is set from the current snapshot before the listener is added, so later events
        // refine it.
        updateDownloadIcon()
        DownloadManager.addListener(downloadListener)
    }

    internal fun updateLoadingState(
        loading: Boolean,
        showDownload: Boolean
    ) {
        binding.cpLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if (showDownload) View.VISIBLE else View.GONE
    }

    /**
     * Hidden when there is no task or the source is 1. State 1 shows the ring with the queued
     * task's progress, using 0 when no queued task has that url. States 2 and 3 show the complete
     * and pause icons, and any other value shows the not-downloaded icon.
     */
    fun updateDownloadIcon() {
        val task = detailData?.task
        if (task != null && detailData?.source != 1) {
            binding.ivDownload.visibility = View.VISIBLE
            when (DownloadManager.getFileState(task.fileId)) {
                1-> {
                    val downloadTask = DownloadQueue.findTaskByUrl(task.url)
                    val progress = downloadTask?.progress ?: 0f
                    updateLoadingState(loading =  true, showDownload = false)

                    if (progress > 0) {
                        binding.cpLoading.setProgress(progress.toInt())
                    } else {
                        binding.cpLoading.setMode(1)
                    }
                }
                2 -> {
                    // 完成状态：显示完成图标
                    updateLoadingState(loading =  false, showDownload = true)
                    binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
                }
                3 -> {
                    updateLoadingState(loading =  false, showDownload = true)
                    binding.ivDownload.setImageResource(R.mipmap.ic_play_download_pause)
                }
                else -> {
                    updateLoadingState(loading =  false, showDownload = true)
                    binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
                }
            }
        } else {
            binding.ivDownload.visibility = View.GONE
        }
    }

    object ImageDetailLauncher {
        fun start(activity: Activity, item: MediaItem?) {
            // The item waits in the companion until the new activity first reads detailData, so a
            // second start before that replaces it.
            pendingData = item
            activity.startActivity(ImageDetailActivity::class.java)
        }
    }

    companion object {
        private var pendingData: MediaItem? = null
    }
}
