/*
 * Row holder for the load-more footer; the binding's element is its view.
 */
package app.share.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLoadMoreBinding

class FooterViewHolder(
    val binding: ItemLoadMoreBinding
) : RecyclerView.ViewHolder(binding.element)
