/*
 * Handles a picked playlist row. It first notifies the panel's itemSelectListener, then, only
 * while the panel is visible, moves the adapter highlight to that row and scrolls to it.
 */
package app.clicklisteners

import iplayer.video.mdisk.terabox.com.R
import ui.base.ItemSetter

class PlaylistSelectionHandler(val owner: PlaylistPanel) : ItemSetter<VideoItem> {

    override fun setItem(position: Int, item: VideoItem) {
        val callback = owner.itemSelectListener
        callback?.onItemSelected(position, item)
        val sideMode = owner.sideMode

        if (owner.visible) {
            // sideMode chooses the highlight drawable. notifyDataSetChanged rebinds every row, so
            // the old highlight is cleared.
            val bgRes = if (sideMode) R.drawable.shape_playlist_cor_bg else R.drawable.shape_playlist_bg
            val adapter = owner.adapter
            adapter.selectedPosition = position
            adapter.selectedBackground = bgRes
            adapter.notifyDataSetChanged()
            val rv = owner.recyclerView
            rv.scrollToPosition(adapter.selectedPosition)
        }
    }
}
