/*
 * Header row of VideoHeaderAdapter; initialized marks the one-time list setup, and the inner
 * adapter is created on first use.
 */
package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewSrListHeadBinding

class VideoListViewHolder(val binding: ViewSrListHeadBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    var initialized = false
    val adapter = lazy { VideoItemAdapter() }
}
