/*
 * Binds liked media records into list rows. Each row shows a rounded thumbnail, the name, and a
 * duration, size and date line. Row clicks go to ItemClickListener with kind 0, and the more icon
 * goes to ItemActionListener. Both listeners capture the position and record at bind time.
 * Replacing the items also clears selectedIds.
 */
package app.likes

import app.binding.VideoItemBinding
import display.Dimens
import app.storage.db.VideoMgrRecord
import app.ui2.ItemActionListener
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatDuration
import app.util3.formatFileSize
import app.util3.getLayoutInflater

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import iplayer.video.mdisk.terabox.com.R

import com.bumptech.glide.request.RequestOptions

import ui.base.BaseListAdapter

class LikeVideoAdapter : BaseListAdapter<VideoMgrRecord>() {
	var itemClickListener: ((VideoMgrRecord, Int) -> Unit)? = null
	/**
	 * Cleared on every setItems call, so that selections from an old list never carry over to a
	 * new one.
	 */
	val selectedIds = ArrayList<Int>()
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as VideoViewHolder
		val item = getItem(position)
		item?.let {
			val binding = viewHolder.binding
			val playIcon = binding.ivPlay
			// Hidden on every bind because rows are recycled. For videos, the icon is then handed
			// to ShowOnLoadListener.
			playIcon.visibility = View.GONE
			
			val ivVideo = binding.ivVideo
			val ivPlay = binding.ivPlay
			val mime = it.mimeType.trim()
			// The check trims the type and ignores case, so " IMAGE/png" counts as an image. Any
			// other type, including an empty one, is treated as a video.
			val isImageFile = mime.startsWith("image/", true)
			val replaceRes = if (isImageFile) R.mipmap.ic_list_df_photo else R.mipmap.ic_common_video
			// Converts 4 dp to whole pixels. For example, at density 2.75 this gives 11 + 0.5 =
			// 11.5, which truncates to 11.
			val roundCorner = (Dimens.density * 4 + 0.5f).toInt()
			val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(roundCorner))
			val request = Glide.with(ivVideo.context).load(it.thumbnail)
				.placeholder(replaceRes)
				.error(replaceRes)
				.apply(requestOptions)
			
			// Only video rows get the listener, so image rows keep the play icon hidden.
			if (!isImageFile) {
				request.listener(ShowOnLoadListener(ivPlay))
			}
			request.into(ivVideo)
			
			val name = it.name
			binding.tvName.setText(name)
			
			val videoLayoutParams = ivVideo.layoutParams as ViewGroup.MarginLayoutParams
			val textViewPaint: Paint = binding.tvName.getPaint()
			// Sizes the paint to match the TextView, so the measurement below reflects the text as
			// displayed.
			textViewPaint.setTextSize(binding.tvName.getTextSize())
			// If the measured name is wider than the screen width minus 152 dp, the thumbnail gets
			// a 6 dp bottom margin. Otherwise the margin is reset to 0, which recycled rows need.
			// For example, a 1080 px screen at density 3 gives a 624 px limit.
			if (textViewPaint.measureText(binding.tvName.getText().toString()) > Dimens.screenWidth - dpToPx(152)) videoLayoutParams.bottomMargin = dpToPx(6) else  videoLayoutParams.bottomMargin = 0
			ivVideo.layoutParams = videoLayoutParams
			
			val builder = StringBuilder()
			val duration = it.duration
			val size = it.size
			
			// A part is skipped when its value is zero or less. Each " ·" separator is added only
			// after some text already exists, so a record with neither duration nor size shows the
			// date alone.
			if (duration > 0) builder.append(duration.formatDuration(true))
			
			if (size > 0) {
				if (builder.isNotEmpty()) builder.append(" ·")
				builder.append(size.formatFileSize("#.0"))
			}
			
			if (builder.isNotEmpty()) builder.append(" ·")
			
			val formatDate = it.time.formatDate()
			builder.append(formatDate)
			val text = builder.toString()
			
			binding.tvDesc.setText(text)
			
			// Kind 0 routes this click to the LikeVideoAdapter branch with the record and its
			// bind-time position.
			val clickListener = ItemClickListener(this, position, it, 0)
			binding.root.setOnClickListener(clickListener)
			
			val moreClickListener = ItemActionListener(position, this, it, 1)
			binding.ivMore.setOnClickListener(moreClickListener)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = getLayoutInflater(parent).inflate(R.layout.item_video_like, parent, false)
		// Look up each child view in turn, remembering the id of the first one that is missing
		var missingId = R.id.iv_mask
		val ivMask = ViewBindings.findChildViewById<View>(view, R.id.iv_mask)
		if (ivMask != null) {
			missingId = R.id.iv_more
			val ivMore = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_more)
			if (ivMore != null) {
				missingId = R.id.iv_play
				val ivPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play)
				if (ivPlay != null) {
					missingId = R.id.iv_video
					val ivVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video)
					if (ivVideo != null) {
						missingId = R.id.tv_desc
						val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
						if (tvDesc != null) {
							missingId = R.id.tv_name
							val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
							if (tvName != null) {
								// The layout root must be a ConstraintLayout, or this cast throws.
								val binding = VideoItemBinding(ivMask, ivMore, ivPlay, ivVideo, tvDesc, tvName, view as ConstraintLayout)
								// The mask is hidden once per new row, and binding never changes
								// it.
								ivMask.visibility = View.GONE
								return VideoViewHolder(binding)
							}
						}
					}
				}
			}
		}
		// missingId still holds the id that was checked last, which is the lookup that returned
		// null.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	
	override fun setItems(list: List<VideoMgrRecord>?, notify: Boolean) {
		super.setItems(list, notify)
		selectedIds.clear()
	}
}
