/*
 * Card holder for VideoItemAdapter; the binding's root layout is its view.
 */
package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSrUploadBinding

class VideoItemViewHolder(
    val binding: ItemSrUploadBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
