/*
 * Opens a shared link's landing page with an empty native ad cache and waits until the native ad
 * rows titled Plain ad are at adapter positions 1 and 7.
 */
package app.share.feed

import ads.loader.AdCache
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class LandingNativeAdTest {

    @Test
    fun everySixthRowOfTheLandingPageShowsANativeAd() {
        // Emptied first so cached entries from another test cannot affect which rows get an ad.
        AdCache.nativeEntries.clear()
        val (page, _) = TestSupport.openShareRow("clip.mp4")
        val list = page.requireViewById<RecyclerView>(R.id.rv_content)
        // Laid out 10,000 px tall so every position has a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        fun adRows() = list.apply { layout(0, 0, 1080, 10_000) } // a tall screen, so every row is laid out
            .let { 0 until list.adapter!!.itemCount }.mapNotNull { list.findViewHolderForAdapterPosition(it) as? NativeAdViewHolder }
            .filter { it.itemView.findViewById<TextView>(R.id.tv_title)?.text == "Plain ad" }.map { it.absoluteAdapterPosition }
        // below the recent-videos header (row 0), the file list's rows 0 and 6: five entries with an ad before and after
        TestSupport.waitFor(what = "ads in rows 1 and 7") { adRows() == listOf(1, 7) }
    }
}
