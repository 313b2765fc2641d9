/*
 * Shows play history entries in a RecyclerView with two row layouts, chosen by each item's type
 * field. getItemViewType maps type 0 to a row with a cover, a description, the playback time and a
 * progress bar, and maps any other type to a row with a circular avatar and a masked name.
 * onCreateViewHolder inflates the matching layout and checks every child view it needs before
 * wrapping them in a binding and a view holder. onBindViewHolder then fills that holder and wires
 * its delete and content taps, and delete taps reach itemClickListener through
 * HistoryItemClickListener.
 */
package app.history.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HistoryItemBinding
import app.binding.ItemHistoryListRvBinding
import app.storage.db.PlayHistory
import ui.base.BaseListAdapter
import app.ui2.ItemClickListener
import app.clicklisteners.ItemClickListener as ContentClickListener
import app.util3.formatDate
import app.util3.formatDuration
import app.util3.formatFileSize
import app.util3.getLayoutInflater
import app.util3.loadImage
import com.tb.local.player.widget.SwipeMenuLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import iplayer.video.mdisk.terabox.com.R
import com.bumptech.glide.request.RequestOptions

/**
 * Items come from BaseListAdapter's getItem, which can return null; each method here treats null
 * as nothing to bind or as view type 0.
 */
class HistoryAdapter : BaseListAdapter<PlayHistory>() {

    /**
     * View type returned for items whose type is not 0; onCreateViewHolder builds the avatar row
     * for it, because only 0 selects the list row.
     */
    val listViewType = 1

    /**
     * Called with the bound position and item when a row's delete view is tapped; while it is
     * null, delete taps do nothing.
     */
    var itemClickListener: ((Int, PlayHistory) -> Unit)? = null;

    @SuppressLint("SetTextI18n", "NewApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the recycled holder's views showing whatever they held before.
        val dest = getItem(position) ?: return
        if (holder is HistoryListViewHolder) {
            val binding = holder.binding
            binding.name.text = dest.name
            // With a positive size the line reads the size, a middle dot, then the update date; a
            // size of 0 or less shows only the date.
            binding.desc.text = if (dest.size > 0L) (dest.size.formatFileSize("#.0") + " · " + dest.updateTime.formatDate()) else dest.updateTime.formatDate()
            binding.time.text = dest.progress.formatDuration(false)
            // Percentage watched, guarded so a zero duration never divides: progress 30000 and
            // duration 120000 give 30000 * 100 / 120000 = 25.
            var progress = if (dest.progress == 0L || dest.duration == 0L) {
                0L
            } else {
                dest.progress * 100 / dest.duration
            }
            binding.progress.progress = progress.toInt();

            binding.cover.loadImage(dest.thumbnail, true, 0f)

            // The delete listener is rebuilt on every bind, so it carries this row's current
            // position and item.
            binding.delete.setOnClickListener(HistoryItemClickListener(this, position, dest))

            // Content taps in this row go to the ItemClickListener from app.ui2, while the avatar
            // row uses the one imported as ContentClickListener.
            binding.content.setOnClickListener(ItemClickListener(this, position, dest, 1))
        } else if (holder is HistoryRvViewHolder) {
            val binding = holder.binding
            // Masks the name: an empty name stays empty, a name under five characters keeps only
            // its last character ("abcd" gives "***d"), and a longer one keeps its first and last
            // ("holiday" gives "h***y"); the sharing text follows after a space.
            binding.tvName.text = (if (dest.name.isEmpty()) {
                ""
            } else if (dest.name.length < 5) {
                "***" + dest.name.substring(dest.name.length - 1)
            } else {
                dest.name.substring(0, 1) + "***" + dest.name.substring(dest.name.length - 1)
            } + " " + binding.root.resources.getString(R.string.t_sharing))

            // Glide loads the thumbnail cropped to a circle and shows the default portrait while
            // loading and on error.
            Glide.with(binding.ivAvatar.context).load(dest.thumbnail).apply(RequestOptions().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait).transform(CircleCrop())).into(binding.ivAvatar)

            // tv_delete gets the delete listener; tv_name shows the masked name.
            binding.tvDelete.setOnClickListener(HistoryItemClickListener(this, position, dest))

            binding.layoutContent.setOnClickListener(ContentClickListener(this, position, dest, 1))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item reports type 0.
        val item = getItem(position) ?: return 0
        return if (item.type == 0) {
            0
        } else {
            this.listViewType
        }
    }

    /**
     * Any viewType other than 0 falls through to the avatar row layout. Both layouts must have a
     * SwipeMenuLayout root, since the root is cast to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks up every required child view; a missing one fails with its resource name
        var missingId = R.id.tv_name
        // missingId starts as tv_name because a null tv_name is the one failed lookup in each
        // chain that never assigns it, so the error still names the right view.
        if (viewType == 0) {
            val itemView = getLayoutInflater(parent).inflate(R.layout.item_history_list, parent, false)
            // cv_cover is only checked for presence; the binding does not keep it.
            if (ViewBindings.findChildViewById<CardView>(itemView, R.id.cv_cover) != null) {
                val cover = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_cover)
                if (cover != null) {
                    val content = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.layout_content)
                    if (content != null) {
                        val progress = ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.pb_play)
                        if (progress != null) {
                            val delete = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_delete)
                            if (delete != null) {
                                val desc = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_desc)
                                if (desc != null) {
                                    val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_name)
                                    if (name != null) {
                                        missingId = R.id.tv_time
                                        val time = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_time)
                                        if (time != null) {
                                            return HistoryListViewHolder(HistoryItemBinding(itemView as SwipeMenuLayout, cover, content, progress, delete, desc, name, time))
                                        }
                                    }
                                } else {
                                    missingId = R.id.tv_desc
                                }
                            } else {
                                missingId = R.id.tv_delete
                            }
                        } else {
                            missingId = R.id.pb_play
                        }
                    } else {
                        missingId = R.id.layout_content
                    }
                } else {
                    missingId = R.id.iv_cover
                }
            } else {
                missingId = R.id.cv_cover
            }
            // Reached only when a lookup failed; missingId names the first view found missing.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val itemView = getLayoutInflater(parent).inflate(R.layout.item_history_list_rv, parent, false)
        val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_avatar)
        if (image != null) {
            // iv_cover must exist in this layout too, though the binding does not keep it.
            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_cover) != null) {
                val content = ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.layout_content)
                if (content != null) {
                    val tvDelete = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_delete)
                    if (tvDelete != null) {
                        val tvName = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_name)
                        if (tvName != null) {
                            return HistoryRvViewHolder(ItemHistoryListRvBinding(itemView as SwipeMenuLayout, image, content, tvDelete, tvName))
                        }
                    } else {
                        missingId = R.id.tv_delete
                    }
                } else {
                    missingId = R.id.layout_content
                }
            } else {
                missingId = R.id.iv_cover
            }
        } else {
            missingId = R.id.iv_avatar
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
