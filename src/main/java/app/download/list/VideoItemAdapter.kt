/*
 * Shows download records as rows of thumbnail, name and size, and reports taps on the row or its
 * more button through onItemClick. When a record's width and height are both zero or below,
 * binding also starts a separate image load into an ImageSizeTarget. The thumbnail load passes its
 * image through a SizeReportingTransform built with a RecordSizeUpdater for the record, then
 * rounds its corners.
 */
package app.download.list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.BaseListAdapter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.binding.ItemDlList2Binding
import display.Dimens
import com.bumptech.glide.Glide
import iplayer.video.mdisk.terabox.com.R
import app.storage.db.DownloadRecord
import app.util3.SizeReportingTransform
import app.util3.formatFileSize
import app.util3.getLayoutInflater

class VideoItemAdapter(val type: DownloadType) : BaseListAdapter<DownloadRecord>() {

    /**
     * Called with the record and its bound position; taps are dropped while this is null.
     */
    var onItemClick: ((DownloadRecord, Int) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.item_dl_list2, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id.iv_icon
        // Each lookup sets missingId first, so the exception names the first view the layout
        // lacks.
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            missingId = R.id.iv_more
            val ivMore = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_more)
            if (ivMore != null) {
                missingId = R.id.tv_desc
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                if (tvDesc != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (tvName != null) {
                        val binding = ItemDlList2Binding(view as ConstraintLayout, ivIcon, ivMore, tvDesc, tvName)
                        return VideoViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as VideoViewHolder)
        val pd = getItem(position)
        if (pd == null) {
            return
        }
        vh.binding.run {
            val context = ivIcon.context
            // The probe load runs only when both dimensions are zero or below, so one known
            // dimension skips it. It prefers iconUrl and falls back to url.
            if (pd.width <= 0 && pd.height <= 0) {
                // Resolution unknown: load the image once so its size can be measured
                val sizeUrl = if (pd.iconUrl.isEmpty()) pd.url else pd.iconUrl
                Glide.with(context).load(sizeUrl).into(ImageSizeTarget(pd))
            }

            // The visible thumbnail falls back to the local file path, not the download URL.
            val iconUrlToLoad = if (pd.iconUrl.isEmpty()) pd.localPath else pd.iconUrl

            // 4dp corner radius in pixels
            val roundedCorners = ((Dimens.density * 4f + 0.5f).toInt())
            // The transforms run in the listed order, so the size reporter sees the image before
            // its corners are rounded.
            val requestOptions = RequestOptions()
                .transform(
                   SizeReportingTransform(RecordSizeUpdater(this@VideoItemAdapter, pd)),
                    RoundedCorners(roundedCorners)
                )
            Glide.with(ivIcon.context)
                .load(iconUrlToLoad)
                .placeholder(R.mipmap.ic_common_video)
                .apply(requestOptions)
                .dontAnimate()
                .into(ivIcon)

             tvName.text = pd.name
             tvDesc.text = pd.size.formatFileSize("#.0")

            // The more button and the whole row invoke the same callback with the same arguments,
            // so callers cannot tell them apart.
            ivMore.setOnClickListener {
                onItemClick?.invoke(pd, position)
            }

            root.setOnClickListener {
                onItemClick?.invoke(pd, position)
            }
        };
    }
}
