/*
 * RecyclerView adapter for the vault list. Each row shows a rounded, centre-cropped Glide
 * thumbnail, the name, and a line with size, date and, when present, duration. Image and video
 * rows differ in their fallback icon and in whether the play icon can appear. Row taps and menu
 * taps get their own listeners, built with the row's position and record.
 */
package app.privacy.vault

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemHomeBinding
import app.clicklisteners.ItemClickListener as MenuClickListener
import app.storage.db.VideoMgrRecord
import app.ui2.ItemClickListener
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatDuration
import app.util3.formatFileSize
import app.util3.getLayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import iplayer.video.mdisk.terabox.com.R
import display.Dimens
import ui.base.BaseListAdapter

class VideoListAdapter() : BaseListAdapter<VideoMgrRecord>() {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: VideoViewHolder = viewHolder as VideoViewHolder
        // Rows whose item is null are skipped entirely, and nothing in them is rebound.
        var info: VideoMgrRecord? = getItem(position)
        if (info != null) {
            var binding: VideoItemHomeBinding = holder.binding
            // Rows are recycled, so the play icon is hidden on every bind. ImageReadyListener
            // shows it again only after a video thumbnail loads, and a failed load leaves it
            // hidden.
            binding.ivPlay.setVisibility(View.GONE)
            var imageView: ImageView = binding.ivVideo
            var mimeType: String = info.mimeType.trim()
            // trim and the ignore-case flag make " IMAGE/PNG" count as an image. Anything else,
            // including an empty type, gets the video icon and play-icon handling.
            var isImage: Boolean = mimeType.startsWith("image/", true)
            val defaultIconRes: Int
            defaultIconRes = if (isImage) {
                R.mipmap.ic_list_df_photo
            } else {
                R.mipmap.ic_common_video
            }
            var options: RequestOptions = RequestOptions()
            // 4dp corner radius in pixels
            var cornerRadius: Float = Dimens.density * 4.0f + 0.5f
            // Adding 0.5 before toInt rounds to the nearest pixel, e.g. density 2.75 gives 11.0 +
            // 0.5 = 11.5, which becomes 11 px.
            options = options.transform(CenterCrop(), RoundedCorners(cornerRadius.toInt()))
            var request: RequestBuilder<Drawable> = Glide.with(imageView.getContext()).load(info.thumbnail).placeholder(defaultIconRes).error(defaultIconRes).apply(options)
            // Only video rows get the listener that reveals the play icon over a loaded thumbnail.
            if (!isImage) {
                var listener: RequestListener<Drawable> = ImageReadyListener(binding.ivPlay)
                request.listener(listener)
            }
            request.into(imageView)
            var name: String = info.name
            var nameView: TextView = binding.nameText
            nameView.setText(name)
            val layoutParams: ViewGroup.LayoutParams = imageView.getLayoutParams()
            // The cast throws ClassCastException unless the thumbnail's parent gives it margin
            // layout params.
            val lp: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            var paint: Paint = nameView.getPaint()
            paint.setTextSize(nameView.getTextSize())
            val w: Float = paint.measureText(nameView.getText().toString())
            // The name is measured with its own paint at the current text size. If screenWidth is
            // 1080 and dpToPx(152) returns 456, a name wider than 624 px gives the thumbnail a 6dp
            // bottom margin. Both branches assign the margin, so a reused row never keeps a stale
            // value.
            if (w > Dimens.screenWidth - dpToPx(152)) {
                lp.bottomMargin = dpToPx(6)
            } else {
                lp.bottomMargin = 0
            }
            imageView.setLayoutParams(lp)
            val description: String
            // Records with zero or negative duration, such as photos, show only size and date.
            if (info.duration > 0L) {
                description = info.duration.formatDuration(true) + " · " + info.size.formatFileSize("#.0") + "  · " + info.updateTime.formatDate()
            } else {
                description = info.size.formatFileSize("#.0") + "  · " + info.updateTime.formatDate()
            }
            binding.descText.setText(description)
            binding.root.setOnClickListener(ItemClickListener(this, position, info, 2))
            binding.moreButton.setOnClickListener(MenuClickListener(this, info, position))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: VideoItemHomeBinding = VideoItemHomeBinding.inflate(getLayoutInflater(parent), parent, false)
        // The mask view is hidden once at creation, since no bind step shows it again.
        binding.ivMask.setVisibility(View.GONE)
        return VideoViewHolder(binding)
    }
    /**
     * Callback slot for row menu actions, null until the owner assigns it.
     */
    var onItemMenuClick: ((VideoMgrRecord, Int) -> Unit)?
    init {
        this.onItemMenuClick = null
    }
}
