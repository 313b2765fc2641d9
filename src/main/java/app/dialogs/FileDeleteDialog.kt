/*
 * Shows a centered delete confirmation for one VideoInfo, with delete and cancel buttons whose
 * click listeners are given this dialog and a numeric code.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import app.util3.VideoInfo
import iplayer.video.mdisk.terabox.com.R
import app.binding.DialogFileDeleteBinding
import ui.base.CommonDialog

class FileDeleteDialog(
    context: Context,
    val fileInfo: VideoInfo
): CommonDialog(context){

    companion object {
        const val defaultCode = 0
    }

    var callback: ActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is local to onCreate, so the views cannot be reached from outside this
        // method.
        DialogFileDeleteBinding.bind(
            LayoutInflater.from(hostContext).inflate(
                R.layout.dialog_file_delete, null, false
            )
        ).run {
            setupContent(Gravity.CENTER,root)
            tvDelete.setOnClickListener(com.facebook.login.KeyedClickListener(this@FileDeleteDialog, 9))
            tvCancel.setOnClickListener(com.facebook.internal.CodedClickListener(this@FileDeleteDialog, 7))
        }
    }
}
