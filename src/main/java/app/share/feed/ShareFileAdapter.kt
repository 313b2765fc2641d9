/*
 * Shows a shared folder's entries in a RecyclerView, with a native ad slot at every sixth row and
 * an optional load-more footer. Adapter positions map to list indexes by subtracting the ad rows
 * before them, and getItemViewType uses that to choose file, folder, ad or footer rows.
 * onCreateViewHolder inflates the matching layout and checks that each required child is present.
 * bindHolder then fills in names, sizes, dates and thumbnails, or attaches a native ad. Thumbnails
 * load through Glide, which also stores the image size on the entry.
 */
package app.share.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.loader.AdManager
import ui.base.BaseListAdapter
import app.clicklisteners.ItemClickListener
import com.tb.local.player.widget.ItemRotationImageView
import app.binding.AdContainerBinding
import app.binding.ViewShareFolderItemBinding
import app.binding.ItemLoadMoreBinding
import app.binding.ShareFileItemBinding
import display.Dimens
import app.files.FileEntry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import iplayer.video.mdisk.terabox.com.R
import netdisk.FileClickListener
import app.util3.SizeReportingTransform
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.formatFileSize
import app.util3.getLayoutInflater

open class ShareFileAdapter : BaseListAdapter<FileEntry>() {
    /**
     * When true, one extra row is added at the end for the load-more footer, and loadingMore
     * decides whether its spinner shows.
     */
    var showFooter = false
    var loadingMore = false
    var userId: String = ""
    var linkId: String = ""
    /**
     * View type ids; any other value returned by getItemViewType, such as 0 for non-file entries,
     * is built as a folder row.
     */
    val typeFile = 1
    val typeAd = 2
    val typeLoadMore = 3
    var itemClickListener: ((FileEntry, Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first, so the last row is the footer whenever showFooter is set.
        if (showFooter && position == itemCount - 1) return typeLoadMore
        // Every sixth row is an ad slot; the rows in between map back to list items.
        if (position % 6 == 0) return typeAd
        // Example: position 8 maps to list index 8 - (1 + 1) = 6. A null item also falls through
        // to the folder type 0.
        val item = getItem(position - (position / 6 + 1))
        return if (item?.isFile == true) typeFile else 0
    }

    /**
     * Raw number of list entries, without ad or footer rows.
     */
    val baseItemCount: Int
        get() = super.getItemCount()

    override fun getItemCount(): Int {
        val count = baseItemCount
        // Example: 10 entries give 10 + 2 + 1 = 13 rows (ads at 0, 6 and 12), plus 1 for the
        // footer makes 14. An empty list shows no ads or footer.
        return if (count == 0) 0 else count + count / 5 + 1 + if (showFooter) 1 else 0
    }

    /**
     * Non-file entries and unknown types get the folder layout; only typeAd, typeFile and
     * typeLoadMore have their own branches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeAd) {
            val view = parent.getLayoutInflater().inflate(R.layout.item_ad_container, parent, false)
                ?: throw NullPointerException("rootView")
            return NativeAdViewHolder(AdContainerBinding(view as FrameLayout))
        }
        if (viewType == typeFile) {
            val view = parent.getLayoutInflater().inflate(R.layout.view_share_file_item, parent, false)
            // Tracks the first required child that is missing from the inflated layout.
            var missingId = R.id.iv_action
            val ivAction = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_action)
            if (ivAction != null) {
                missingId = R.id.iv_mask
                val ivMask = ViewBindings.findChildViewById<View>(view, R.id.iv_mask)
                if (ivMask != null) {
                    missingId = R.id.iv_play
                    val ivPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play)
                    if (ivPlay != null) {
                        missingId = R.id.iv_video
                        val ivVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video)
                        if (ivVideo != null) {
                            missingId = R.id.tv_desc
                            val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                            if (tvDesc != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                if (tvName != null) {
                                    return MediaViewHolder(
                                        ShareFileItemBinding(ivMask, ivAction, ivPlay, ivVideo, tvDesc, tvName, view as ConstraintLayout)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed, and missingId then names the first child that was
            // not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        if (viewType != typeLoadMore) {
            val view = parent.getLayoutInflater().inflate(R.layout.view_share_folder_item, parent, false)
            var missingId = R.id.iv_label
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_label) != null) {
                missingId = R.id.tv_desc
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                if (tvDesc != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (tvName != null) {
                        return FolderViewHolder(ViewShareFolderItemBinding(view as ConstraintLayout, tvDesc, tvName))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Footer row: its spinner is required and is toggled in bindHolder.
        val view = parent.getLayoutInflater().inflate(R.layout.item_load_more, parent, false)
        val ivLoading = ViewBindings.findChildViewById<ItemRotationImageView>(view, R.id.iv_loading)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_loading)
            )
        return FooterViewHolder(ItemLoadMoreBinding(view as FrameLayout, ivLoading))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder, position, getItemViewType(position))
    }

    @JvmName("updateLoadingState")
    fun setLoadingMore(isLoading: Boolean) {
        loadingMore = isLoading
        // This refreshes the last row, which is the footer only while showFooter is true.
        notifyItemChanged(itemCount - 1)
    }

    fun bindHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == typeLoadMore) {
            (holder as FooterViewHolder).binding.image.apply {
                if (loadingMore) {
                    visibility = View.VISIBLE
                    // The spinner is shown and animated while loading, and stopped before being
                    // hidden so no animation runs on a gone view.
                    ensureAnimating()
                } else {
                    stopAnimation()
                    visibility = View.GONE
                }
            }
            return
        }
        if (viewType == typeAd) {
            // Only the ad at the very top gets an 8dp top gap.
            holder.itemView.setPadding(0, if (position == 0) 8.dpToPx() else 0, 0, 0)
            (holder as NativeAdViewHolder).apply {
                this.channelName = this@ShareFileAdapter.userId
                this.pageName = this@ShareFileAdapter.linkId
                // Unlinks this holder from any earlier AdHolder, so a request started for an older
                // binding no longer points at it.
                adHolder?.viewHolder = null
                // When no ad can be bound right away, a new channel_native request is started and
                // its AdHolder is linked to this holder.
                if (!bindNativeAd()) {
                    AdHolder().let {
                        it.viewHolder = this
                        AdManager.requestNativeListAd("channel_native", AdLoadListener(it))
                        adHolder = it
                    }
                }
            }
            return
        }
        // Same position-to-index mapping as getItemViewType; this index is also what the click
        // listeners receive.
        val adjusted = position - (position / 6 + 1)
        val item = getItem(adjusted) ?: return
        if (holder is MediaViewHolder) {
            val meta = item.fileMeta
            if (meta != null) {
                holder.binding.apply {
                    tvName.text = meta.displayName
                    ivPlay.visibility = View.GONE
                    ivMask.visibility = View.GONE
                    val ivThumb = ivVideo
                    if (item.isImage) {
                        loadThumbnail(ivThumb, item, R.mipmap.ic_list_df_photo) { }
                    } else {
                        // For videos, the play icon and mask appear only after the thumbnail loads
                        // and stay hidden if it fails.
                        loadThumbnail(ivThumb, item, R.mipmap.ic_common_video) { loaded ->
                            ivPlay.visibility = if (loaded) View.VISIBLE else View.GONE
                            ivMask.visibility = if (loaded) View.VISIBLE else View.GONE
                        }
                    }
                    val paint = tvName.paint
                    paint.textSize = tvName.textSize
                    // Rows whose name is wider than the screen width minus 140dp get 78dp instead
                    // of 72dp, leaving room for a second line.
                    val contentHeight = if (paint.measureText(tvName.text.toString()) > Dimens.screenWidth - 140.dpToPx()) 78.dpToPx() else 72.dpToPx()
                    with(root) {
                        // Params are reassigned only on a change, because setting them requests a
                        // new layout pass.
                        if (layoutParams.height != contentHeight) {
                            layoutParams.height = contentHeight
                            layoutParams = layoutParams
                        }
                    }
                    // Shows the size formatted with the #.0 pattern and the creation date,
                    // separated by a dot.
                    tvDesc.text = "${meta.size.formatFileSize("#.0")}  · ${item.createTime.formatDate()}"
                    // The more button gets the adapter, the item and its list index, not the
                    // adapter position.
                    ivMore.setOnClickListener(FileClickListener(this@ShareFileAdapter, item, adjusted))
                }
            }
        } else if (holder is FolderViewHolder) {
            val meta = item.fileMeta
            if (meta != null) {
                holder.binding.subtitleText.text = meta.displayName
                holder.binding.titleText.text = holder.binding.rootLayout.resources.getString(R.string._x_files, item.vidQty.toString())
            }
        }
        // Every bound row, file or folder, gets a click listener with its list index and item.
        holder.itemView.setOnClickListener(ItemClickListener(this, adjusted, item, 3))
    }

    fun loadThumbnail(iv: ImageView, item: FileEntry, placeholder: Int, onResult: ((Boolean) -> Unit)?) {
        val ctx = iv.context
        // Fetches the intrinsic size once when it is not known yet.
        if (item.rank <= 0 && item.weight <= 0) {
            Glide.with(ctx).load(item.fileMeta?.thumbnail).into(ThumbnailSizeTarget(item))
        }
        // The transform records the decoded width and height into rank and weight on every load,
        // the same fields that ThumbnailSizeTarget fills.
        val options = RequestOptions().transform(SizeReportingTransform { width, height ->
            item.rank = width
            item.weight = height
        }, RoundedCorners((Dimens.density * 4.0f + 0.5f).toInt()))
        val listener = ImageLoadListener(onResult)
        // A placeholder of 0 means none is set, and GIF thumbnails are shown as still frames.
        Glide.with(iv.context).load(item.fileMeta?.thumbnail).let {
            if (placeholder != 0) {
                it.placeholder(placeholder)
            } else {
                it
            }
        }.listener(listener).apply(options).set(GifOptions.DISABLE_ANIMATION, true).into(iv)
    }

    /**
     * Passes true on a loaded resource and false on a failure to onResult. A null onResult is ignored.
     */
    class ImageLoadListener(
        private val onResult: ((Boolean) -> Unit)?
    ) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onResult?.invoke(true)
            // Returning false lets Glide go on with its own handling, so the image or error still
            // reaches the target.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onResult?.invoke(false)
            return false
        }
    }
}
