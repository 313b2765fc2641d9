/*
 * Turns UserChannel records into item views built from item_main_channel, each showing a
 * circle-cropped avatar loaded through Glide and the channel name. onCreateViewHolder finds the
 * image and text children, wraps them in a FrameImageTextBinding and keeps it in a
 * ChannelViewHolder. onBindViewHolder fills those views, then bindItemView sets width, padding and
 * click listener from the item's position. The first and last items are wider and carry a larger
 * outer padding than the items between them.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import app.binding.FrameImageTextBinding
import app.browser.ItemClickHandler
import app.storage.db.UserChannel
import iplayer.video.mdisk.terabox.com.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import ui.base.BaseListAdapter
import app.util3.dpToPx
import app.util3.getLayoutInflater

class ChannelAdapter : BaseListAdapter<UserChannel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.item_main_channel, parent, false)
        // findChildViewById returns null when the id is absent, so a layout without the view fails
        // here at creation rather than later during binding.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_content))
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text))
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException.
        val binding = FrameImageTextBinding(view as FrameLayout, image, text)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChannelViewHolder
        // When getItem yields null the bind stops, and a recycled holder keeps the avatar, text
        // and listener of the item it showed before.
        val channel = getItem(position) ?: return
        viewHolder.run {
            Glide.with(binding.image.getContext())
                 .load(channel.avatar)
                 .apply(RequestOptions().placeholder(R.mipmap.ic_channel_def_portrait).transform(CircleCrop()))
                 .into(binding.image)
            binding.text.text = channel.name
            bindItemView(position, channel)
        }
    }

    private fun ChannelViewHolder.bindItemView(position: Int, channel: UserChannel) {
        binding.root.apply {
            layoutParams.let { lp ->
                val targetWidth = when (position) {
                    // Branches are checked in order, so with one item position 0 takes this
                    // branch. With five items, positions 0 and 4 get 108dp and positions 1 to 3
                    // get 96dp.
                    0 -> dpToPx(108)
                    itemCount - 1 -> dpToPx(108)
                    else -> dpToPx(96)
                }
                // Reassigning layoutParams requests a new layout, so the comparison skips that
                // work when a recycled view already has the right width.
                if (lp.width != targetWidth) {
                    lp.width = targetWidth
                    layoutParams = lp
                }
            }
            
            // Apply padding based on position
            val padding = when (position) {
                0 -> Padding(start = dpToPx(20), end = dpToPx(8))
                itemCount - 1 -> Padding(start = dpToPx(8), end = dpToPx(20))
                else -> Padding(start = dpToPx(8), end = dpToPx(8))
            }
            // Top and bottom padding are always reset to 0; only the horizontal sides depend on
            // position.
            setPadding(padding.start, 0, padding.end, 0)
            
            // The listener is replaced on every bind so it carries this bind's position and
            // channel, not those of the item the holder first displayed.
            setOnClickListener(ItemClickHandler(this@ChannelAdapter, position, channel, 1))
        }
    }

    private data class Padding(val start: Int, val end: Int)
}
