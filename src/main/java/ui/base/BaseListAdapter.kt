package ui.base

import androidx.recyclerview.widget.RecyclerView
import helpers.LazyUtils
import util.CollectionUtils

/**
 * items stays null until data arrives, and getItemCount reports 0 while it is.
 */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder, DATA> : RecyclerView.Adapter<VH>() {
    var items: ArrayList<DATA>? = null
    val removedItems = LazyUtils.lazy { HashMap<DATA, Int>() }
    var itemSetter: ItemSetter<DATA>? = null

    fun addItems(data: List<DATA>) {
        if (items == null) {
            items = ArrayList()
        }
        items?.addAll(data)
    }

    fun getItemsCopy(): List<DATA>? {
        return items?.let { CollectionUtils.toList(it) }
    }

    fun getItem(position: Int): DATA? {
        return items?.get(position)
    }

    /**
     * An out-of-range position is caught and printed, leaving the list unchanged. No notify is
     * issued either way.
     */
    fun removeItem(position: Int) {
        val list = items
        if (list != null) {
            try {
                val data = list[position]
                removedItems.value.remove(data)
                list.removeAt(position)
            } catch (em: Exception) {
                em.printStackTrace()
            }
        }
    }

    /**
     * Null or empty input sets items to null rather than an empty list, so getItem then returns
     * null.
     */
    open fun setItems(newItems: List<DATA>?, notifyDataSetFlag: Boolean) {
        if (newItems != null && newItems.isNotEmpty()) {
            if (items == null) {
                items = ArrayList()
            } else {
                items?.clear()
            }
            items?.addAll(newItems)
        } else {
            items = null
        }
        if (notifyDataSetFlag) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
