/*
 * Binds playlist rows. Each row shows a name, an info line, a thumbnail and an optional highlight,
 * and sends clicks through ItemClickListener with type 0. PlaylistSelectionHandler sets
 * selectedPosition and selectedBackground and then rebinds every row. The view holder is built by
 * hand from the inflated layout and throws if a required child is missing.
 */
package app.clicklisteners

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ViewPlaylistItemBinding
import app.util3.dpToPx
import app.util3.formatFileSize
import app.util3.formatDuration
import app.util3.getLayoutInflater
import app.util3.loadImage
import iplayer.video.mdisk.terabox.com.R
import ui.base.BaseListAdapter

class PlaylistAdapter : BaseListAdapter<VideoItem>() {

    /**
     * Row to highlight. It only takes effect when selectedBackground is non-zero.
     */
    var selectedPosition = 0

    /**
     * Drawable resource id for the highlight. A value of 0 turns highlighting off.
     */
    var selectedBackground = 0

    /**
     * Width threshold in pixels for the name. While it stays 0, every non-empty name is wider than
     * it.
     */
    var maxTextWidth = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PlaylistViewHolder
        val item = getItem(position) ?: return
        val binding = vh.binding
        // The transparent branch clears a highlight left on a recycled row.
        if (selectedBackground != 0 && selectedPosition == position) {
            binding.root.setBackgroundResource(selectedBackground)
        } else {
            binding.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }

        binding.tvName.text = item.name

        val ivContent = binding.ivContent
        val tvName = binding.tvName
        val paint = tvName.paint
        // The paint gets the view's current text size so the measured width matches the drawn
        // text.
        tvName.paint.textSize = tvName.textSize
        val textWidth = paint.measureText(tvName.text.toString())
        val layoutParams = ivContent.layoutParams as ViewGroup.MarginLayoutParams

        // A name wider than maxTextWidth gives the thumbnail a 4 dp bottom margin. Otherwise the
        // margin is reset to 0, because holders are reused.
        if (textWidth > maxTextWidth) {
            layoutParams.bottomMargin = dpToPx(4)
        } else {
            layoutParams.bottomMargin = 0
        }
        ivContent.layoutParams = layoutParams

        val duration = item.duration
        val size = item.size
        // With a positive duration, the info line shows the formatted duration, a middle dot, then
        // the size formatted with "#.0". Otherwise it shows only the size.
        if (duration > 0) {
            binding.tvInfo.text = item.duration.formatDuration(
                true
            ) + " · " + size.formatFileSize("#.0")
        } else {
            binding.tvInfo.text = size.formatFileSize("#.0")
        }

        // The thumbnail comes from the task when there is one, and from the item's path otherwise.
        val task = item.task
        if (task != null) {
            ivContent.loadImage(task.thumbnail, true, 4f)
        } else {
            ivContent.loadImage(item.path, true, 4f)
        }
        // A new listener on each bind captures this row's position and item.
        val clickListener = ItemClickListener(this, position, item,0)
        val root = binding.root
        root.setOnClickListener(clickListener)

        val lp = root.layoutParams

        // The last row is 88 dp tall with 16 dp of bottom padding, and other rows are 72 dp. Both
        // branches set both values, so reused rows are reset.
        if (position == itemCount - 1) {
            root.setPadding(0, 0, 0, dpToPx(16))
            lp.height = dpToPx(88)
        } else {
            lp.height = dpToPx(72)
            root.setPadding(0, 0, 0, 0)
        }
        root.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.getLayoutInflater()
        val view = layoutInflater.inflate(
            R.layout.view_playlist_item,
            parent,
            false
        )
        // missingId follows the lookup order iv_content, tv_info, tv_name, so the exception names
        // the first child that was not found.
        var missingId = R.id.iv_content
        val ivContent: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_content)
        if (ivContent != null) {
            missingId = R.id.tv_info
            val tvInfo: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info)
            if (tvInfo != null) {
                missingId = R.id.tv_name
                val tvName: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (tvName != null) {
                    val binding = ViewPlaylistItemBinding(view as FrameLayout, ivContent, tvInfo, tvName)
                    return PlaylistViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
