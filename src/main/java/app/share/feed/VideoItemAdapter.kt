/*
 * Binds FileEntry items as cards in a horizontal list. A tap reports the item and its position to
 * the listener. The first and last cards are 170dp wide with 20dp outer padding, and middle cards
 * are 156dp wide. Title and thumbnail come from the item's fileMeta.
 */
package app.share.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemSrUploadBinding
import app.files.FileEntry
import app.util3.dpToPx
import app.util3.getLayoutInflater
import app.util3.loadImage
import iplayer.video.mdisk.terabox.com.R
import ui.base.BaseListAdapter

class VideoItemAdapter : BaseListAdapter<FileEntry>() {
	var listener: ItemActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VideoItemViewHolder instances come from onCreateViewHolder, so this cast holds.
        val viewHolder = holder as VideoItemViewHolder
		val item = getItem(position)

        // A null item leaves the recycled view as its last bind left it, click listener included.
        if (item != null) {
            viewHolder.itemView.setOnClickListener {
                // The position is captured at bind time, so it stays fixed until the card is bound
                // again.
                listener?.onItemAction(item, listOf(position, item))
            }

			val itemView = viewHolder.itemView
			val params = itemView.layoutParams

			// With a single item, position 0 is checked first, so that card gets first-card
			// padding (20dp left, 6dp right).
			if (position == 0) {
				val width = dpToPx(170)
				// The width is applied only when it differs, avoiding a layout request on each bind.
				// The padding is set each time: a recycled 170dp card may be the other end's.
				if (params.width != width) {
					params.width = width
					itemView.layoutParams = params
				}
				itemView.setPadding(dpToPx(20), 0, dpToPx(6), 0)
			} else if (position == itemCount - 1) {
				val width = dpToPx(170)
				if (params.width != width) {
					params.width = width
					itemView.layoutParams = params
				}
				itemView.setPadding(dpToPx(6), 0, dpToPx(20), 0)
			} else {
				val width = dpToPx(156)
				if (params.width != width) {
					params.width = width
					itemView.layoutParams = params

					itemView.setPadding(dpToPx(6), 0, dpToPx(6), 0)
				}
			}

            // A null fileMeta leaves the title, image and subtitle from an earlier bind.
            val fileInfo = item.fileMeta

            if (fileInfo != null) {
				 val binding = viewHolder.binding
                // A null displayName shows an empty title.
                binding.titleText.text = fileInfo.displayName ?: ""
                binding.iconImage.loadImage(
                    fileInfo.thumbnail ?: "",
                    true,
                    0f
                )
                // The subtitle is hidden on every bound card.
                binding.subtitleText.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = getLayoutInflater(parent).inflate(R.layout.item_sr_upload, parent, false)
        // id of the child view checked last, reported when it is missing
        var missingId = R.id.iv_cover
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
        if (iconImage != null) {
            missingId = R.id.tv_name
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
            if (titleText != null) {
                missingId = R.id.tv_time
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                if (subtitleText != null) {
                    // All three children were found; the root must be a LinearLayout for this
                    // cast.
                    val binding = ItemSrUploadBinding(view as LinearLayout, iconImage, titleText, subtitleText)
                    return VideoItemViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message names the first id not found, for example tv_time when only the cover and
        // name exist.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
