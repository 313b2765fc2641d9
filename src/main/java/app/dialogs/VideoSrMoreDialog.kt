/*
 * Shows a bottom sheet of actions for one file entry: its cover, title, a like toggle and a
 * download button. The binding comes lazily from SrMoreBinder. onCreate reads the database and
 * DownloadManager once to set the initial like and download icons and labels, and it passes this
 * dialog with numeric codes to the click listeners.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.PrivacyClickListener
import app.files.FileEntry
import app.util3.loadImage
import com.tb.local.player.TheApplication
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog
import ui.base.MvpActivity

class VideoSrMoreDialog(
    context: MvpActivity, 
    val file: FileEntry,
    val uid: String,
    val linkId: String,
    val accessKey: String?,
) : CommonDialog(context) {

    companion object {
        const val NO_FLAGS = 0b0
    }

    val binding by lazy(SrMoreBinder(this))

    override fun setupContent(gravity: Int, layout_: ViewGroup) {
        setContentView(layout_)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(gravity)
    }
    
    /**
     * Looks up liked records by file id on the calling thread. A null id is queried as an empty
     * string, and the database must already exist or the !! throws.
     */
    fun isLiked(): Boolean {
        val fid = file.id ?: ""
        val videoInfo = TheApplication.database!!.quinaryDao().findLikedByFileId(fid)
        return videoInfo.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout_ = binding.rootLayout
        val binding = binding
        setupContent(Gravity.BOTTOM, layout_)
        binding.closeIcon.setOnClickListener(BrowserNavClickAction(this, 7))
        // Missing metadata falls back to an empty thumbnail URL and an empty title.
        binding.coverImage.loadImage(file.fileMeta?.thumbnail ?: "", true, 3.0f)
        binding.titleText.text = file.fileMeta?.displayName ?: ""
        binding.likeLayout.setOnClickListener(PrivacyClickListener(this, 5))
        binding.downloadLayout.setOnClickListener(OnClickDispatcher(this, 8))
        if (isLiked()) {
            binding.likeIcon.setImageResource(R.mipmap.ic_sr_more_like_s)
            binding.likeText.setText(R.string.t_liked)
        } else {
            binding.likeIcon.setImageResource(R.mipmap.ic_sr_more_like_n)
            binding.likeText.setText(R.string.t_like)
        }
        // Status 1 spins the icon with the loading image and "downloading" label, and status 2
        // shows the completed image. Any other value shows the plain download image and label.
        // Both branches other than 1 call stopAnimation.
        when (DownloadManager.checkStatus(file)) {
            1 -> {
                binding.downloadIcon.run {
                    startAnimation()
                    setImageResource(R.mipmap.ic_sr_more_loading)
                }
                binding.downloadText.setText(R.string.t_downloading)
            }
            2 -> {
                binding.downloadIcon.run {
                    stopAnimation()
                    setImageResource(R.mipmap.ic_sr_more_download_c)
                }
                binding.downloadText.setText(R.string.t_downloaded)
            }
            else -> {
                binding.downloadIcon.run {
                    stopAnimation()
                    setImageResource(R.mipmap.ic_sr_more_download_u)
                }
                binding.downloadText.setText(R.string.t_download)
            }
        }
    }

}
