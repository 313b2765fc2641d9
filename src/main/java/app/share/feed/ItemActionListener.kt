/*
 * Receives a card tap with its position and item, and view-all taps.
 */
package app.share.feed

import app.files.FileEntry

interface ItemActionListener {
    fun onItemAction(item: FileEntry, extras: List<*>)
    fun onViewAll()
}
