/*
 * Receives info, rename (with the new name) and delete requests for a VideoInfo.
 */
package app.dialogs

import app.util3.VideoInfo

interface ActionListener {
    fun onInfo(info: VideoInfo)
    fun onRename(info: VideoInfo, name: String)
    fun onDelete(info: VideoInfo)
}
