/*
 * Holds the binding of one home video row for MainListAdapter.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemHomeBinding

internal class VideoViewHolder(val binding : VideoItemHomeBinding) : RecyclerView.ViewHolder(binding.root) {


}
