/*
 * Keeps a menu row's binding for NavMenuAdapter to fill in on bind.
 */
package app.browser

import androidx.recyclerview.widget.RecyclerView
import app.binding.NavMenuItemBinding

class NavMenuViewHolder(
    val itemBinding: NavMenuItemBinding
): RecyclerView.ViewHolder(itemBinding.root) {
}
