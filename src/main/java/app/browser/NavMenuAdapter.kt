/*
 * Shows page items as icon-and-title rows, building each row's binding by hand from the inflated
 * layout. Each bound row gets an ItemClickHandler with type 0, so a tap goes back to this
 * adapter's itemSetter.
 */
package app.browser

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.NavMenuItemBinding
import app.util3.getLayoutInflater
import iplayer.video.mdisk.terabox.com.R
import ui.base.BaseListAdapter

class NavMenuAdapter: BaseListAdapter<PageItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.getLayoutInflater()
        val view = inflater.inflate(R.layout.item_bro_native_menu, parent, false)
        // missingId always holds the id being looked up, so the exception names the first absent
        // view; it moves to tv_name only after the icon is found.
        var missingId = R.id.iv_icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (icon != null) {
            missingId = R.id.tv_name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
            if (name != null) {
                val binding = NavMenuItemBinding(view as FrameLayout, icon, name)
                return NavMenuViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NavMenuViewHolder
        // A position with no item is left unbound, keeping whatever the recycled row showed
        // before.
        val item = getItem(position) ?: return

        val binding = holder.itemBinding
        binding.image.setImageResource(item.iconRes)
        binding.text.setText(item.title)

        // A new handler is made on every bind to capture this position; type 0 selects the
        // NavMenuAdapter branch.
        val handler = ItemClickHandler(this, position, item, type = 0)
        binding.root.setOnClickListener(handler)
    }
}
