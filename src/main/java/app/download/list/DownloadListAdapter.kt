/*
 * Binds download records to rows that show an icon, name, size, a progress bar and a
 * status-dependent action button. On each bind the row first syncs the record's status with the
 * live task in DownloadQueue. It then reads progress from disk: a dlinfo.txt JSON for .m3u8 URLs,
 * and the temp file's length for other URLs. Downloading and waiting rows get a
 * ProgressEventHolder, stored on the row's root tag and in refreshTags under the record's fileId,
 * whose handler later updates the row or asks for a rebind. Button taps go to listener.
 */
package app.download.list

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.BaseListAdapter
import app.binding.ItemDlListBinding
import download.DownloadQueue
import app.share.feed.ProgressEventHolder
import iplayer.video.mdisk.terabox.com.R
import app.storage.db.DownloadRecord
import org.json.JSONObject
import app.util3.FileUtils
import app.util3.formatFileSize
import app.util3.getLayoutInflater
import app.util3.loadImageWithOptions
import java.io.File

class DownloadListAdapter : BaseListAdapter<DownloadRecord>() {

    /**
     * Receives right- and left-button taps with the bound position and record; taps are dropped
     * while this is null.
     */
    var listener: ItemActionCallback? = null

    // 存储去重注册状态，key 为 fileId
    val refreshTags: HashMap<String, ProgressEventHolder> =
        HashMap<String, ProgressEventHolder>()

    /**
     * Status text colors: gray for suspended, orange for downloading, waiting and network error.
     */
    val grayColor = Color.parseColor("#8C8C8C")
    val orangeColor = Color.parseColor("#FB804F")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        val view = parent.getLayoutInflater().inflate(R.layout.item_dl_list, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id.iv_btn_left
        // Each lookup sets missingId before it runs, so when a nested check fails the throw below
        // names exactly that view.
        val ivBtnLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_btn_left)
        if (ivBtnLeft != null) {
            missingId = R.id.iv_btn_right
            val ivBtnRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_btn_right)
            if (ivBtnRight != null) {
                missingId = R.id.iv_icon
                val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
                if (ivIcon != null) {
                    missingId = R.id.pb_value
                    val pbValue = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_value)
                    if (pbValue != null) {
                        missingId = R.id.tv_center_left
                        val tvCenterLeft = ViewBindings.findChildViewById<TextView>(view, R.id.tv_center_left)
                        if (tvCenterLeft != null) {
                            missingId = R.id.tv_center_right
                            val tvCenterRight = ViewBindings.findChildViewById<TextView>(view, R.id.tv_center_right)
                            if (tvCenterRight != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                if (tvName != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one.
                                    val binding = ItemDlListBinding(
                                        view as ConstraintLayout, ivBtnLeft, ivBtnRight, ivIcon, pbValue,
                                        tvCenterLeft, tvCenterRight, tvName
                                    )
                                    return DownloadViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, a layout lacking tv_name throws with
        // that resource's name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * True when any record is downloading (0) or waiting (2); false for null or empty items.
     */
    fun hasActiveTasks(): Boolean {
        val items = items ?: return false

        return items.any { record ->
            record.status == 0 ||
            record.status == 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as DownloadViewHolder)
        val pd = getItem(position)
        // A null item returns before touching any view, so the recycled row keeps whatever it last
        // showed.
        if (pd == null) {
            return
        }
        vh.binding.run {
            var img = pd.iconUrl
            var url = pd.url
            // An empty icon URL falls back to the download URL for the thumbnail.
            if (img.isEmpty()) {
                img = url
            }
            ivIcon.loadImageWithOptions(img, R.mipmap.ic_common_video, true, 4f)
            tvName.text = pd.name
            val size = pd.size
            // A zero size shows blank text instead of a formatted size.
            if (size == 0L) {
                tvCenterRight.text = ""
            } else {
                tvCenterRight.text = size.formatFileSize("#.0")
            }
            root.run {
                // A recycled row may still carry the previous binding's holder. Clearing onEvent
                // stops that old handler from writing this row's views for another record.
                val cache = getTag(R.id.download_refresh_tag)
                if (cache is ProgressEventHolder) {
                    cache.onEvent = null
                }

                // Sync the item status with the running task, if any
                var queuedTask = DownloadQueue.findTaskByUrl(url)
                // Only queue statuses 4, 1 and 5 change pd.status; with no queued task or any
                // other status the stored value stands. The record is changed in place, so the
                // branches below and hasActiveTasks see the new value.
                if (queuedTask != null) {
                    if (queuedTask.status == 4) {
                        pd.status = 2
                    } else if (queuedTask.status == 1 || queuedTask.status == 5) {
                        pd.status = 0
                    }
                }

                var downloadSize = pd.size

                // For .m3u8 URLs, progress comes from the dl_progress value in dlinfo.txt inside
                // the directory given by getM3u8FilePath.
                if (url.endsWith(".m3u8")) {
                    var path = DownloadQueue.getM3u8FilePath(url)
                    val content = FileUtils.readText(path + File.separator + "dlinfo.txt")
                    var progressNum: Float = 0f
                    // Empty text leaves progress at 0; malformed JSON or a non-numeric dl_progress
                    // is caught and also gives 0.
                    if(content.length>0){
                        try {
                            val jsonObject = JSONObject(content)
                            val process = jsonObject.opt("dl_progress")
                            var progress: String?
                            if (process != null) {
                                progress = process.toString()
                            } else {
                                progress = null
                            }
                            progressNum = if (progress != null) {
                                progress.toFloat()
                            } else {
                                0f
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            progressNum = 0f
                        }
                    }
                    // dl_progress is scaled by 100; for example, 0.42 becomes 42 on the bar.
                    pbValue.progress = (progressNum * 100).toInt()
                } else {
                    var tempPath = DownloadQueue.getTempPath(url)
                    var file = File(tempPath)
                    var progressNum: Int = 0
                    // A missing file or a zero size gives 0, which also avoids dividing by zero;
                    // for example, 250,000 bytes of 1,000,000 gives 25.
                    if (file.exists() && downloadSize > 0) {
                        progressNum = ((file.length() * 100) / downloadSize).toInt()
                    }
                    pbValue.progress = progressNum
                }

                // The listeners capture this bind's position and record; the next bind replaces
                // them.
                ivBtnRight.setOnClickListener {
                    listener?.onPrimaryAction(position, pd)
                }
                ivBtnLeft.setOnClickListener {
                    listener?.onSecondaryAction(position, pd)
                }

                // Only downloading and waiting rows get the colored bar; every other status uses
                // the gray drawable.
                if (pd.status != 0 && pd.status != 2) {
                    pbValue.progressDrawable = root.resources.getDrawable(R.drawable.common_dl_item_pb_gray)
                } else {
                    pbValue.progressDrawable = root.resources.getDrawable(R.drawable.common_dl_item_pb)
                }

                // Status: 0 downloading, 2 waiting, 3 suspended, 4 network error
                val tagId = pd.status
                val refreshTags: HashMap<String, ProgressEventHolder> =
                    this@DownloadListAdapter.refreshTags
                val statusView = tvCenterLeft
                // Only statuses 0 and 2 install a new holder; for 3 and 4 the root keeps the
                // holder disabled above, so no events reach the row.
                if (tagId == 3) {
                    statusView.setTextColor(grayColor)
                    statusView.setText(R.string.t_suspended)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_d)
                } else if (tagId == 0) {
                    statusView.setTextColor(orangeColor)
                    statusView.text = "0kb/s"

                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_pause)
                    // ProgressHandler writes speed and progress straight into this binding and
                    // rebinds the row on state changes.
                    val eventHandler = ProgressHandler(
                        vh.binding,
                        pd,
                        this@DownloadListAdapter,
                        position
                    )
                    val refreshTag = ProgressEventHolder()
                    // The holder goes on the root tag so the next bind of this view can disable
                    // it. It also goes into refreshTags under fileId, replacing any earlier holder
                    // for that file.
                    setTag(R.id.download_refresh_tag, refreshTag)
                    refreshTag.onEvent = (eventHandler)
                    refreshTags[pd.fileId] = (refreshTag)
                } else if (tagId == 2) {
                    statusView.setTextColor(orangeColor)
                    statusView.setText(R.string.t_waiting)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_wait)

                    // StatusHandler holds no views; it only updates the record and asks the
                    // adapter to rebind.
                    val eventHandler = StatusHandler(
                        pd,
                        this@DownloadListAdapter,
                        position
                    )
                    val refreshTag = ProgressEventHolder()
                    setTag(R.id.download_refresh_tag, refreshTag)
                    refreshTag.onEvent = (eventHandler)
                    refreshTags[pd.fileId] = (refreshTag)
                } else if (tagId == 4) {
                    statusView.setTextColor(orangeColor)
                    statusView.setText(R.string.t_network_err)
                    ivBtnLeft.setImageResource(R.mipmap.ic_download_list_retry)
                }
            }
        };
    }
}
