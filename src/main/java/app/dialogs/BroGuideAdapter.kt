/*
 * Binds each page of the browser guide pager as a looping Lottie animation, loaded from the item's
 * asset paths, shown above the item's text.
 */
package app.dialogs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.getLayoutInflater
import com.airbnb.lottie.LottieDrawable
import iplayer.video.mdisk.terabox.com.R
import app.binding.BroGuideItemBinding
import ui.base.BaseListAdapter

class BroGuideAdapter: BaseListAdapter<BroGuideItem>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BroGuideViewHolder).apply {
            (getItem(position) as BroGuideItem?)?.let { item ->
                binding.run {
                    lottieView.run {
                        // Each item pairs an animation JSON with its image folder, for example
                        // guide/broguide1/index.json with guide/broguide1/images.
                        setImageAssetsFolder(item.imagesPath)
                        setAnimation(item.animationPath)
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                    tvContent.text = item.text
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false, since the RecyclerView attaches the item
        // view itself.
        return BroGuideViewHolder(
            BroGuideItemBinding.bind(
                parent.getLayoutInflater().inflate(
                    R.layout.item_bro_guide,
                    parent,
                    false
                )
            )
        )
    }
}
