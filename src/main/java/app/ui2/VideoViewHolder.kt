/*
 * Holder that keeps the inflated row binding so onBindViewHolder can reach its views directly.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemHomeBinding

class VideoViewHolder(val binding: VideoItemHomeBinding) : RecyclerView.ViewHolder(binding.root)
