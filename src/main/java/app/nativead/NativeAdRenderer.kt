/*
 * Describes how a native ad is drawn. Each implementation supplies its own layout and view type,
 * while the title, body, icon and call-to-action view ids default to fixed resource ids that
 * implementations may override.
 */
package app.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import iplayer.video.mdisk.terabox.com.R

/*
        native只是渲染
         */
interface NativeAdRenderer {

    val viewType: Int//展示类型

    val layoutId: Int//布局id

    val titleId: Int get() = R.id.tv_title
    val bodyId: Int get() = R.id.tv_body
    val iconId: Int get() = R.id.iv_icon
    val callToActionId: Int get() = R.id.call_btn
    /**
     * The default media view id is the viewType value itself, not a resource id.
     */
    val mediaViewId: Int get() = viewType

    fun createView(context: Context, layoutInflater: NativeAdView?): View//自定义渲染

    fun refresh()//刷新

    fun attachTo(nativeContainer: FrameLayout?, adView: ViewGroup)//展示,自定义渲染回调view后如何展示

    fun pause()//暂停

    fun resume()//继续

    fun destroy()//销毁

}
