/*
 * Follows a shared image from its row on the share page into ImageDetailActivity. It then checks
 * that the download button stores the file. setUp passes the downloader gate and clears earlier
 * downloads, so the download table starts empty and holds only this image's row.
 */
package com.tb.local.player.act

import com.tb.local.player.TheApplication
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
class ImageDetailActivityTest {

    @Before
    fun setUp() {
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
    }

    @Test
    fun sharedImageIsShownAndItsDownloadButtonDownloadsIt() {
        val (page, row) = TestSupport.openShareRow("photo.png")
        row.performClick()
        // The row click may start other activities first. The sequence takes started intents one
        // by one until the first one aimed at ImageDetailActivity.
        val intent = generateSequence { shadowOf(page).nextStartedActivity }
            .first { it.component?.className == ImageDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        assertEquals("photo.png", detail.binding.tvTitle.text)
        // The picture loads asynchronously, so the test waits for a drawable.
        TestSupport.waitFor(what = "image shown") { detail.binding.photoView.drawable != null }
        detail.binding.ivDownload.performClick()
        val dao = TheApplication.database!!.primaryDao()
        // Waits for the single download row to reach status 1, then checks that its saved file is
        // 99 bytes.
        TestSupport.waitFor(what = "image downloaded") { dao.findAll().singleOrNull()?.status == 1 }
        assertEquals(99L, File(dao.findAll().single().localPath).length())
    }
}
