/*
 * The model that the channel presenter fetches file listings through. The two calls differ by a
 * keyword, and the callbacks may be null.
 */
package netdisk

import app.files.FileLinkInfo
import ui.base.MvpModel

interface FileRepository : MvpModel {
    fun fetchFileLinkInfoJson(uid: String, page: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
    fun fetchFileLinkInfo(uid: String, keyword: String, page: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
}
