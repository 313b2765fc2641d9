/*
 * Keeps a row's inflated binding so the adapter can reach its child views directly.
 */
package app.privacy.vault

import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemHomeBinding

class VideoViewHolder(binding: VideoItemHomeBinding) : RecyclerView.ViewHolder(binding.root) {
    public final val binding: VideoItemHomeBinding = binding
}
