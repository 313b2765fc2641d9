package app.share.feed

import app.files.FileLinkInfo
import ui.base.MvpModel

interface AdRequestListener : MvpModel {
    /**
     * Callbacks must accept a null FileLinkInfo, because the parameter type allows it.
     */
    fun loadInterstitial(levelName: String, listSize: Int, containerId: Int, callback: ((FileLinkInfo?) -> Unit)?)
    fun loadNative(secondFileName: String, level: String?, listSize: Int, containerId: Int, callback: ((FileLinkInfo?) -> Unit)?)
}
