/*
 * Wraps one row's view binding and uses its root as the item view.
 */
package app.likes

import app.binding.VideoItemBinding

import androidx.recyclerview.widget.RecyclerView

class VideoViewHolder  (
	val binding: VideoItemBinding
) : RecyclerView.ViewHolder(binding.root)
