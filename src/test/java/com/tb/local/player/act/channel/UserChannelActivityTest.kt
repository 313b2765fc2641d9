/*
 * Covers the saved-channel list and the channel pages it leads to, using file listings from
 * TestSupport.server. Channels are inserted straight into tertiaryDao. openChannel opens the list,
 * waits for rows, taps one by name and opens the UserChannelInfoActivity that the tap started.
 * open is reused for folders inside a channel, and it waits until the page's adapter has rows.
 */
package com.tb.local.player.act.channel

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.db.UserChannel
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserChannelActivityTest {

    @Before
    fun setUp() {
        // Evaluated only so TestSupport sets up server before any page asks it for files.
        TestSupport.server
    }

    /**
     * Stores a channel row with the given link, user, name, sub and time; the other columns stay
     * empty.
     */
    private fun save(linkId: String, userId: String, name: String, sub: Int, time: Long) =
        TheApplication.database!!.tertiaryDao().insert(UserChannel(0, linkId, userId, "", sub, name, "", "", time))

    /** Opens the channel list, taps the channel named [name] and opens the channel page it starts. */
    private fun openChannel(name: String): UserChannelInfoActivity {
        val list = Robolectric.buildActivity(UserChannelActivity::class.java).setup().get()
        TestSupport.waitFor(what = "channel list") { list.rv.adapter!!.itemCount > 0 }
        channelRow(list.rv, name).performClick()
        // Checks that the started intent targets the channel page before building it.
        return open(shadowOf(list).nextStartedActivity.also { assertEquals(UserChannelInfoActivity::class.java.name, it.component?.className) })
    }

    private fun open(intent: android.content.Intent): UserChannelInfoActivity {
        val page = Robolectric.buildActivity(UserChannelInfoActivity::class.java, intent).setup().get()
        TestSupport.waitFor(what = "channel files") { page.rv.adapter!!.itemCount > 0 }
        return page
    }

    private val Activity.rv get() = requireViewById<RecyclerView>(R.id.rv_content)

    /**
     * Only attached children are searched, so the named row must be laid out on screen.
     */
    private fun channelRow(rv: RecyclerView, name: String) =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.tv_text).text == name }

    @Test
    fun savedChannelsAreListedAndOneOpensItsPageWithItsFiles() {
        save("other", "u-other", "Seen Sharer", 0, 2L)
        save("demo123", "u-demo123", "Demo Sharer", 1, 1L)
        val list = Robolectric.buildActivity(UserChannelActivity::class.java).setup().get()
        TestSupport.waitFor(what = "channel list") { list.rv.adapter!!.itemCount == 2 }
        // The expected order puts the sub 1 channel first even though its time, 1, is older than
        // the other's 2.
        assertEquals(listOf("Demo Sharer", "Seen Sharer"), (0 until 2).map { (list.rv.getChildAt(it).requireViewById<TextView>(R.id.tv_text)).text })
        val page = openChannel("Demo Sharer")
        TestSupport.waitFor(what = "channel header") { page.requireViewById<TextView>(R.id.tv_name).text == "Demo Sharer" }
        // The folder "more" comes first, then the files in name order.
        assertEquals(listOf("more", "clip.mp4", "clip.png", "photo.png", "show.m3u8"), TestSupport.rowNames(page.rv))
    }

    @Test
    fun channelFolderOpensItsFiles() {
        save("demo123", "u-demo123", "Demo Sharer", 1, 1L)
        val page = openChannel("Demo Sharer")
        TestSupport.rowNamed(page.rv, "more").performClick()
        val folder = open(shadowOf(page).nextStartedActivity)
        assertEquals("more", folder.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("extra.mp4"), TestSupport.rowNames(folder.rv))
    }

    @Test
    fun scrollingAChannelToTheEndLoadsPage2() {
        // 60 one-byte files, f00.mp4 to f59.mp4, in the server folder "many"; the channel's linkId
        // is also "many", so its page lists them.
        val dir = File(TestSupport.server.root, "many").apply { mkdirs() }
        repeat(60) { File(dir, "f%02d.mp4".format(it)).writeText("x") }
        save("many", "many", "Many Files", 1, 1L)
        val rv = openChannel("Many Files").rv
        val rows = rv.adapter!!.itemCount
        // A long fling reaches the end of the first page, which must start the load of page 2.
        rv.fling(0, 20000)
        TestSupport.waitFor(what = "page 2") { rv.adapter!!.itemCount > rows }
        // The final list is all 60 names in order, so the second page neither repeats nor skips
        // rows.
        assertEquals((0 until 60).map { "f%02d.mp4".format(it) }, TestSupport.rowNames(rv))
    }

    @Test
    fun aChannelFolderOpensWithTheChannelsLinkId() {
        save("demo123", "u-demo123", "Demo Sharer", 1, 1L)
        val page = openChannel("Demo Sharer")
        TestSupport.rowNamed(page.rv, "more").performClick()
        // The folder intent carries a ChannelInfo parcel whose linkId is the channel's, not the
        // folder's.
        assertEquals("demo123", shadowOf(page).nextStartedActivity.getParcelableExtra<netdisk.ChannelInfo>("channel_info")!!.linkId)
    }
}
