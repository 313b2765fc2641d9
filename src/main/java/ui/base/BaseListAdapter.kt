/*
 * A RecyclerView adapter base that keeps rows in a nullable list, where null counts as zero rows.
 * Only setItems can notify the RecyclerView; addItems and removeItem leave notification to the
 * caller.
 */
package ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<DATA> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<DATA>? = null
    /**
     * Entries are only removed here, when the matching row is removed.
     */
    val removedItems = lazy { HashMap<DATA, Int>() }
    var itemSetter: ItemSetter<DATA>? = null

    fun addItems(data: List<DATA>) {
        if (items == null) {
            items = ArrayList()
        }
        items?.addAll(data)
    }

    fun getItemsCopy(): List<DATA>? {
        return items?.toList()
    }

    fun getItem(position: Int): DATA? {
        // Returns null when no list exists, but an out-of-range position throws.
        return items?.get(position)
    }

    fun removeItem(position: Int) {
        val list = items
        if (list != null) {
            // An invalid position is caught and printed, leaving the list unchanged.
            try {
                val data = list[position]
                removedItems.value.remove(data)
                list.removeAt(position)
            } catch (em: Exception) {
                em.printStackTrace()
            }
        }
    }

    open fun setItems(newItems: List<DATA>?, notifyDataSetFlag: Boolean) {
        // A null or empty input drops the list entirely. Otherwise the existing list is cleared
        // and refilled in place, so its reference survives.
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
