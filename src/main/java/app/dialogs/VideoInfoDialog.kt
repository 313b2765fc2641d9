/*
 * Shows a bottom sheet of one video's details: its name, formatted size, extension, path and a
 * date formatted from its position field. Each row pairs a localized label ending in a colon with
 * its value. A posted check widens the spacing of the path row once its line count is known, and
 * the close icon gets SettingsClickListener with this dialog.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicklisteners.SettingsClickListener
import app.util3.VideoInfo
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatFileSize
import app.util3.getExtension
import iplayer.video.mdisk.terabox.com.R
import app.binding.DialogVideoInfoBinding
import ui.base.CommonDialog

class VideoInfoDialog(
    context: Context,
    val videoInfo: VideoInfo
) : CommonDialog(context) {

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DialogVideoInfoBinding.bind(
            LayoutInflater.from(hostContext).inflate(R.layout.dialog_video_info, null, false)
        ).run {
            setupContent(Gravity.BOTTOM, root)
            videoInfo.run {
                tvName.text = name
                tvSizeLabel.text = "${hostContext.resources.getString(R.string.t_size)}: "
                tvSizeContent.text = size.formatFileSize("#.0")
                tvFormatLabel.text = "${hostContext.resources.getString(R.string.t_format)}: "
                // The format is the extension taken from path, so the format and path rows come
                // from the same string.
                tvFormatContent.text = path.getExtension()
                tvPathLabel.text = "${hostContext.resources.getString(R.string.t_path)}: "
                tvPathContent.text = path
                // Long paths wrap, so give the path row extra top spacing; its lines are counted
                // once it is laid out.
                tvPathContent.post {
                    // Label and content get the same 13dp top margin so they stay aligned, and
                    // reassigning layoutParams makes each view lay out again; a one-line path
                    // keeps the default margins.
                    if (tvPathContent.lineCount > 1) {
                        (tvPathLabel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 13.dpToPx()
                            tvPathLabel.layoutParams = this
                        }
                        (tvPathContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 13.dpToPx()
                            tvPathContent.layoutParams = this
                        }
                    }
                }
                tvModifyLabel.text = "${hostContext.resources.getString(R.string.t_modified)}: "
                // The modified row shows the position value formatted as a date.
                tvModifyContent.text = position.formatDate()
                ivClose.setOnClickListener(SettingsClickListener(this@VideoInfoDialog, 7))
            }
        }
    }
}
