/*
 * A model contract for loading a share link's file list, or one folder's files, a page at a time,
 * with the results delivered to optional callbacks.
 */
package app.share.feed

import app.files.FileLinkInfo
import ui.base.MvpModel

interface FileLinkSource : MvpModel {
    /**
     * Callbacks must accept a null FileLinkInfo, because the parameter type allows it.
     */
    fun loadLinkInfo(linkId: String, currentPage: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
    fun loadFolderFiles(uid: String, pageId: String?, currentPage: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
}
