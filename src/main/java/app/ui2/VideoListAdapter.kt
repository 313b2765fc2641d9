/*
 * Shows a list of VideoInfo rows, each with a rounded thumbnail, a name and a one-line summary of
 * duration, size and date. Binding sets up two click paths: the row itself goes through
 * ItemActionListener kind 0 to itemSetter, and the more button goes through ItemClickListener kind
 * 0 to itemClickListener.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemHomeBinding
import app.util3.VideoInfo
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatDuration
import app.util3.formatFileSize
import app.util3.getLayoutInflater
import display.Dimens
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import iplayer.video.mdisk.terabox.com.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import ui.base.BaseListAdapter

class VideoListAdapter : BaseListAdapter<VideoInfo>() {

    /**
     * Receives the video and its position when the more button is tapped; when null, the tap is
     * ignored.
     */
    var itemClickListener: ((VideoInfo, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(VideoItemHomeBinding.inflate(getLayoutInflater(parent), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as VideoViewHolder
        // A row whose item is missing is left unbound, and its views keep what they showed before.
        val item = getItem(position) as VideoInfo?
        if (item == null) return

        val binding = holder.binding

        // The play icon starts hidden, and DrawableVisibilityCallback shows it only after a
        // thumbnail loads. The corner radius is 4 dp rounded to the nearest pixel: at density
        // 2.75, 11 + 0.5 = 11.5 truncates to 11.
        binding.ivPlay.visibility = View.GONE
        ((Glide.with(binding.ivVideo.context)
                .load(item.path)
                .placeholder(R.mipmap.ic_common_video))
                .error(R.mipmap.ic_common_video))
                .listener(DrawableVisibilityCallback(binding.ivPlay))
                .apply(
                        RequestOptions()
                                .transform(
                                        CenterCrop(),
                                        RoundedCorners((Dimens.density * 4f + 0.5f).toInt())
                                )
                )
                .into(binding.ivVideo)

        val name = item.name
        binding.nameText.setText(name)
        val videoImage = binding.ivVideo
        val lp = videoImage.layoutParams as ViewGroup.MarginLayoutParams
        val paint = binding.nameText.paint
        // The paint takes the view's text size, so the measured width matches the drawn text.
        paint.setTextSize(binding.nameText.textSize)
        // Names wider than the screen minus 152 dp get a 6 dp bottom margin under the thumbnail.
        // For example, if 152 dp is 456 px on a 1080 px screen, names wider than 624 px get the
        // margin.
        if (paint.measureText(binding.nameText.text.toString()) > Dimens.screenWidth - dpToPx(152)) {
            lp.bottomMargin = dpToPx(6)
        } else {
            lp.bottomMargin = 0
        }
        // Reassigning the params is what applies the margin change, and both branches set the
        // margin so recycled rows never keep a stale value.
        videoImage.setLayoutParams(lp)
        // Produces duration, size with one decimal from the "#.0" pattern, and the formatted
        // item.position, joined by dot separators.
        val desc = formatDuration(item.length, true) + " · " + formatFileSize(item.size, "#.0") + "  · " + formatDate(item.position)
        binding.descText.setText(desc)

        // Listeners are rebuilt on every bind so that position and item match the row's current
        // contents.
        binding.root.setOnClickListener(ItemActionListener(this, position, item))
        binding.moreButton.setOnClickListener(ItemClickListener(this, item, position, 0))
    }
}
