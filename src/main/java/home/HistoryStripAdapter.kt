/*
 * Fills the history strip. Each row is inflated from item_main_history and wrapped in a binding
 * built by id lookups. A row is then bound to one PlayHistory, showing its cover, watched
 * percentage, name and resolution. A tap hands the row's position and item to the base adapter's
 * itemSetter.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMainHistoryBinding
import app.storage.db.PlayHistory
import com.bumptech.glide.Glide
import iplayer.video.mdisk.terabox.com.R
import ui.base.BaseListAdapter

/** The home header's horizontal history strip: cover, watched part, name. */
class HistoryStripAdapter : BaseListAdapter<PlayHistory>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_history, parent, false)
        // The cast and each !! throw at creation if the layout's root is not a LinearLayout or an
        // id is missing.
        return HistoryItemViewHolder(
            ItemMainHistoryBinding(
                view as LinearLayout,
                view.findViewById<ImageView>(R.id.iv_video)!!,
                view.findViewById<ProgressBar>(R.id.pb_progress)!!,
                view.findViewById<TextView>(R.id.tv_name)!!,
                view.findViewById<TextView>(R.id.tv_desc)!!
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as HistoryItemViewHolder).binding
        // A null item returns early, leaving the recycled row's previous content in place.
        val item = getItem(position) ?: return
        // An empty thumbnail falls back to the video path as the image source.
        Glide.with(binding.ivVideo).load(item.thumbnail.ifEmpty { item.path })
            .placeholder(R.mipmap.ic_common_video).into(binding.ivVideo)
        // Multiplies before dividing, so progress 30000 of duration 120000 gives 25; a zero
        // duration gives 0 instead of dividing by zero.
        binding.pbProgress.progress = if (item.duration > 0) (item.progress * 100 / item.duration).toInt() else 0
        binding.tvName.text = item.name
        binding.tvDesc.text = item.resolution
        // With no itemSetter set, a tap does nothing.
        binding.root.setOnClickListener { itemSetter?.setItem(position, item) }
    }
}
