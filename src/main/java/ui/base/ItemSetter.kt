/*
 * A single-method callback for filling one item at a given position.
 */
package ui.base

fun interface ItemSetter<Item> {
    fun setItem(position: Int, item: Item)
}
