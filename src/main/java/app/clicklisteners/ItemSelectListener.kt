/*
 * A selection either ends in cancel or reports the position and item picked.
 */
package app.clicklisteners

interface ItemSelectListener {

    fun onCancel()

    fun onItemSelected(position: Int, item: VideoItem)
}
