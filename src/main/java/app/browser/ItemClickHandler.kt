/*
 * Sends a tap on a list row back to the adapter that drew it. The numeric type picks which adapter
 * and item class the stored owner and item are cast to before itemSetter receives them.
 */
package app.browser

import android.view.View
import app.storage.db.UserChannel
import app.util3.VideoInfo
import home.ChannelAdapter
import home.MainListAdapter
import ui.base.BaseListAdapter

class ItemClickHandler(
    val owner: BaseListAdapter<*>, val index: Int, val item: Any, val type: Int
): View.OnClickListener{

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val owner = owner as NavMenuAdapter
                owner.itemSetter?.setItem(index, item as PageItem)
            }
            1 -> {
                val owner = owner as ChannelAdapter
                owner.itemSetter?.setItem(index, item as UserChannel)
            }
            else -> {
                val owner = owner as MainListAdapter
                owner.itemSetter?.setItem(index, item as VideoInfo)
            }
        }
    }
}
