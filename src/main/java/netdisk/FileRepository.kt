package netdisk

import app.files.FileLinkInfo
import ui.base.BaseTaskCallback

interface FileRepository : BaseTaskCallback {
    fun fetchFileLinkInfoJson(uid: String, page: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
    fun fetchFileLinkInfo(uid: String, keyword: String, page: Int, pageSize: Int, callback: ((FileLinkInfo?) -> Unit)?)
}
