/*
 * Backs the home RecyclerView. A single list of videos and folders sits between a header and an
 * empty-state footer, and both of those views are created elsewhere. getItemViewType maps each
 * position to one of four types, and onCreateViewHolder builds the matching holder. The one header
 * view and the one footer view are moved into fresh containers. onBindViewHolder converts
 * positions to data indexes, loads thumbnails through Glide and passes clicks on with the data
 * index.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ViewItemHomeFolderBinding
import app.binding.VideoItemHomeBinding
import app.util3.VideoBucket
import app.util3.VideoInfo
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatDuration
import app.util3.formatFileSize
import app.util3.layoutInflater
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import display.Dimens
import com.bumptech.glide.Glide
import ui.base.BaseListAdapter
import iplayer.video.mdisk.terabox.com.R

/**
 * Position 0 is the header from header and the last position is the footer from emptyState. Data
 * item i sits at position i + 1. VideoInfo items use the file row and all other items use the
 * folder row.
 */
class MainListAdapter(val header: HomeController, val emptyState: EmptyStateController) :
    BaseListAdapter<Any>() {

    /**
     * Counts only data items, without the two extra rows. For example, 5 videos give dataItemCount
     * 5 and itemCount 7.
     */
    val dataItemCount: Int
        get() = super.getItemCount()

    override fun getItemCount(): Int {
        return super.getItemCount() + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            // With no data itemCount is 2, so position 1 is the footer. The header check runs
            // first, so position 0 never becomes the footer.
            itemCount - 1 -> TYPE_FOOTER
            else -> if (getItem(position - 1) is VideoInfo) TYPE_FILE else TYPE_FOLDER
        }
    }


    /**
     * The header uses type 0, which none of these constants take.
     */
    private val TYPE_FILE = 1
    private val TYPE_FOLDER = 2
    private val TYPE_FOOTER = 3

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                // The header is a single view instance. It is detached from any earlier parent
                // first because addView throws when the child already has a parent.
                header.binding.root.parent?.let {
                    (it as ViewGroup).removeView(header.binding.root)
                }
                val container =
                    parent.layoutInflater.inflate(
                        R.layout.item_main_head_container,
                        parent,
                        false
                    ) as FrameLayout
                container.addView(header.binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                HeadViewHolder(container)

            }
            // The footer reuses the header's container layout and is detached from any earlier
            // parent for the same reason.
            TYPE_FOOTER -> {
                emptyState.binding.root.parent?.let {
                    (it as ViewGroup).removeView(emptyState.binding.root)
                }
                val container =
                    parent.layoutInflater.inflate(
                        R.layout.item_main_head_container,
                        parent,
                        false
                    ) as FrameLayout
                container.addView(emptyState.binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                EmptyStateViewHolder(container)

            }
            TYPE_FILE -> VideoViewHolder(parent.layoutInflater.inflateVideo(parent))
            else -> {
                val view = parent.layoutInflater.inflate(
                    R.layout.view_item_home_folder,
                    parent,
                    false
                )
                // Like the empty-state binding, id tracks the view being checked, so the exception
                // names tv_desc or tv_name, whichever is missing first.
                var id = R.id.tv_desc
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                if (tvDesc != null) {
                    id = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (tvName != null) {
                        val binding = ViewItemHomeFolderBinding(view as FrameLayout, tvDesc, tvName)
                        return FolderViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    private fun LayoutInflater.inflateVideo(parent: ViewGroup): VideoItemHomeBinding {
        return VideoItemHomeBinding.inflate(this, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // dataIndex ends up one less than position for data rows, and the click lambdas capture it
        // at bind time.
        var dataIndex = position
        when (getItemViewType(position)) {
            0 -> {}
            TYPE_FOOTER -> {}
            else -> {
                dataIndex -= 1
                val item = getItem(dataIndex)
                when (item) {
                    is VideoInfo -> {
                        val binding = (holder as VideoViewHolder).binding
                        val playIcon: View = binding.ivPlay
                        // The play icon starts hidden on every bind, and PlayIconListener is given
                        // the same icon.
                        playIcon.visibility = View.GONE
                        val ivVideo = binding.ivVideo
                        val options = RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners((Dimens.density * 4f + 0.5f).toInt())
                        )
                        Glide.with(ivVideo.context).load(item.path)
                            .placeholder(R.mipmap.ic_common_video)
                            .error(R.mipmap.ic_common_video)
                            .listener(PlayIconListener(binding.ivPlay))
                            .apply(options)
                            .into(ivVideo)
                        val tvName = binding.tvName
                        tvName.text = item.name
                        val params = ivVideo.layoutParams as ViewGroup.MarginLayoutParams
                        val paint = tvName.paint
                        // The view's text size is copied to the paint so that measureText matches
                        // the drawn text.
                        paint.textSize = tvName.textSize
                        // Shift the thumbnail when the name is too wide for a single line
                        if (paint.measureText(tvName.text.toString()) > Dimens.screenWidth - dpToPx(152)) {
                            params.bottomMargin = dpToPx(6)
                        } else {
                            // The margin is reset to 0 because a recycled holder may still carry 6
                            // dp from a longer name.
                            params.bottomMargin = 0
                        }
                        ivVideo.layoutParams = params
                        // The info line joins duration, size with pattern "#.0" and formatDate of
                        // item.position, separated by middle dots.
                        binding.tvInfo.text = formatDuration(item.length, true) + " \u00b7 " +
                                formatFileSize(item.size, "#.0") + "  \u00b7 " + formatDate(item.position)
                        binding.root.setOnClickListener {
                            // A row tap goes to itemSetter and the more button goes to
                            // onItemClick. Both get the data index, not the adapter position.
                            itemSetter?.setItem(dataIndex, item)
                        }
                        binding.ivMore.setOnClickListener {
                            onItemClick?.invoke(item, dataIndex)
                        }
                    }

                    is VideoBucket -> {
                        val binding = (holder as FolderViewHolder).binding
                        binding.tvName.text = item.name
                        val root = binding.root
                        // The folder subtitle fills the _x_videos string with the bucket's video
                        // count as text.
                        val text = root.resources.getString(R.string._x_videos, item.videos.size.toString())
                        binding.tvDesc.text = text
                        root.setOnClickListener {
                            itemSetter?.setItem(dataIndex, item)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Receives the video and its data index when a row's more button is tapped.
     */
    var onItemClick : ((VideoInfo, Int) -> Unit)? = null
}
