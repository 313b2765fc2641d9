/*
 * Extends ShareFileAdapter with a header row at position 0 that holds a horizontal list of videos.
 * Every later position is shifted down by one before it reaches the base adapter, so base position
 * p appears at p+1. The header's holder creates its VideoItemAdapter lazily and attaches it once,
 * and each bind passes it the current videos and listener.
 */
package app.share.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.files.FileEntry
import app.binding.ViewSrListHeadBinding
import app.util3.getLayoutInflater
import iplayer.video.mdisk.terabox.com.R

class VideoHeaderAdapter : ShareFileAdapter() {
    val headerViewType = 4
    val videos = ArrayList<FileEntry>()
    var listener: ItemActionListener? = null

	override fun getItemCount(): Int {
        // One extra row for the header; a base count of 10 gives 11.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headerViewType
        }
        // This uses this adapter's itemCount, so the footer is still the last row after the shift;
        // showFooter and typeLoadMore come from the base.
        if (showFooter && position == itemCount - 1) {
            return typeLoadMore
        }
        // Position 3 here asks the base about its position 2.
        return super.getItemViewType(position - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == headerViewType) {
            val viewHolder = holder as VideoListViewHolder
            // The layout manager and adapter are attached only on a holder's first bind, so later
            // binds reuse them.
            if (!viewHolder.initialized) {
                viewHolder.initialized = true
                viewHolder.binding.recyclerView.layoutManager = LinearLayoutManager(
                    viewHolder.itemView.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
                viewHolder.binding.recyclerView.adapter = viewHolder.adapter.value
            }

            // An empty videos list hides both the list and its top frame; the header row itself
            // stays in place.
            if (videos.isEmpty()) {
                viewHolder.binding.recyclerView.visibility = View.GONE
				viewHolder.binding.frameContainer.visibility = View.GONE
            } else {
                viewHolder.binding.recyclerView.visibility = View.VISIBLE
				viewHolder.binding.frameContainer.visibility = View.VISIBLE
            }

            viewHolder.adapter.value.setItems(videos, true)
            viewHolder.binding.emptyText.setOnClickListener {
				listener?.onViewAll()
            }

			// Set on every bind, so card taps reach whatever listener is current.
			viewHolder.adapter.value.listener = listener
        } else {
            // The base binds with the shifted position, so its data index matches.
            bindHolder(holder, position - 1, viewType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerViewType) {
            val view = getLayoutInflater(parent).inflate(R.layout.view_sr_list_head, parent, false)
            // id of the child view checked last, reported when it is missing
            var missingId = R.id.layout_top
            val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_top)
            if (frameContainer != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.tv_viewall
                    val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_viewall)
                    if (emptyText != null) {
                        // All three children were found; the root must be a LinearLayout for this
                        // cast.
                        val binding = ViewSrListHeadBinding(view as LinearLayout, frameContainer, recyclerView, emptyText)
                        return VideoListViewHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // The message names the first id not found, for example recycler_view when layout_top
            // exists but recycler_view does not.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Every type other than the header is built by the base adapter.
        return super.onCreateViewHolder(parent, viewType)
    }
}
