/*
 * Holds the views of a more-options dialog: close, cover, download and like icons, the download
 * and like frames and texts, a title and a plain View named lineView. downloadIcon is the only
 * ItemRotationImageView among them.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tb.local.player.widget.ItemRotationImageView

/** Binding for R.layout.dialog_video_sr_more, built by app.dialogs.SrMoreBinder. */
class SrMoreBinding(
    val rootLayout: LinearLayout, val closeIcon: ImageView, val coverImage: ImageView,
    val downloadIcon: ItemRotationImageView, val likeIcon: ImageView, val downloadLayout: FrameLayout,
    val likeLayout: FrameLayout, val downloadText: TextView, val likeText: TextView,
    val titleText: TextView, val lineView: View
) : ViewBinding {
    /**
     * Narrowed to LinearLayout, the type of rootLayout.
     */
    override fun getRoot(): LinearLayout = rootLayout
}
