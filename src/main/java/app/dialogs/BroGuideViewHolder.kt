/*
 * RecyclerView holder that keeps a BroGuideItemBinding and uses its root as the item view.
 */
package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import app.binding.BroGuideItemBinding

class BroGuideViewHolder(val binding: BroGuideItemBinding) : RecyclerView.ViewHolder(binding.root)
