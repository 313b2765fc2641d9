/*
 * Most helpers work by resetting or filling global state kept in app singletons, so their results
 * carry over within one JVM. reportDeviceVideos fills DeviceVideoStore, registers it under the
 * media authority and clears the app's scan caches, so the next scan reads those rows.
 * resetDownloads empties the download engine's collections, database rows and receive folder, and
 * restarts its tick. The list helpers scroll a RecyclerView one position at a time and idle the
 * looper so each row binds before it is read. waitFor mixes looper time and real sleeps, so
 * background threads also make progress.
 */
package testing

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Video.Media
import ads.loader.AppConfig
import app.util3.VideoFileUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.tb.local.player.PlayerStartup
import org.robolectric.Shadows.shadowOf
import prefs.PrefKeys
import server.ApiServer
import java.io.File
import java.time.Duration

/** What the Robolectric tests share: the loopback server, the downloader gate, and waiting on the main looper. */
object TestSupport {
    /** One server a JVM (ApiFactory keeps the first base URL it reads), serving a copy of the sample folder. */
    val server: ApiServer by lazy {
        // The folder is named after the process id, so JVMs running at the same time don't share
        // one; files left from an earlier run with the same id that are not in the sample stay.
        val root = File(System.getProperty("java.io.tmpdir"), "iplayer-server-" + ProcessHandle.current().pid())
        // The sample path is relative, so it resolves against the working directory the tests run
        // in.
        File("stubs/server/sample").copyRecursively(root, overwrite = true)
        ApiServer.start(root)
    }

    /** Passes PlayerStartup's downloader gate, as a cloaked install with the download page shown would. */
    fun passDownloaderGate() {
        // Both flags are set before initialize runs, so it sees them.
        PrefKeys.isCloakPass = true
        PrefKeys.isNeedShowDownload = true
        PlayerStartup.initialize()
    }

    /**
     * Reports [files] as the device's MediaStore videos (a provider for MediaStore's authority answers the app's
     * query; folder = the file's parent), forgets the app's last scan and, with [grant], grants the read permission.
     * [durationMs] gives each file's duration (the store's DURATION column).
     */
    fun reportDeviceVideos(files: List<File>, grant: Boolean = true, durationMs: (File) -> Long = { 0L }) {
        // DATE_MODIFIED is stored in seconds from lastModified's milliseconds: 2_000_000_000_000
        // ms becomes 2_000_000_000 s. A file with no parent gives a null bucket.
        DeviceVideoStore.rows = files.map { f ->
            mapOf(Media.DATA to f.absolutePath, Media.DISPLAY_NAME to f.name, Media.SIZE to f.length(),
                Media.DURATION to durationMs(f), Media.DATE_MODIFIED to f.lastModified() / 1000,
                Media.BUCKET_DISPLAY_NAME to f.parentFile?.name, Media.WIDTH to 0, Media.HEIGHT to 0)
        }
        // The provider is registered under MediaStore's authority, media, so the app's video
        // queries reach it.
        Robolectric.setupContentProvider(DeviceVideoStore::class.java, "media")
        // Clears the cached scan and any pending load, so the next query reads these rows and not
        // an earlier result.
        AppConfig.cacheReady = false; AppConfig.loading = false; AppConfig.pendingCallback = null
        AppConfig.videoCache = null; AppConfig.bucketCache = null; VideoFileUtils.loaded = false
        // Without grant nothing is revoked, so a grant from an earlier call in the same test
        // stays.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Stops every download and forgets the engine's state and stored records, so a test starts from none. */
    fun resetDownloads() {
        download.DownloadQueue.clearAll()
        download.DownloadQueue.progressEvents.clear()
        download.DownloadManager.tasks.clear()
        download.DownloadManager.listeners.clear()
        download.DownloadManager.downloads.clear()
        download.DownloadManager.pendingItems.clear()
        // Every stored download record is deleted one at a time.
        com.tb.local.player.TheApplication.database!!.primaryDao().findAll().forEach { com.tb.local.player.TheApplication.database!!.primaryDao().delete(it) }
        // Files already received are removed with their folder.
        File(download.DownloadQueue.getReceiveDir()).deleteRecursively()
        // DownloadQueue's 1 s scheduler tick is one observeOn(main) chain made once a JVM; Robolectric empties the
        // main looper after each test, and a tick's drain dropped that way stalls that chain for good. Each test that
        // downloads runs the same tick on a chain of its own.
        downloadTicker?.dispose()
        // The first tick comes at once; disposing the old ticker first keeps only one ticker
        // running.
        downloadTicker = io.reactivex.rxjava3.core.Observable.interval(0L, 1L, java.util.concurrent.TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(download.DownloadQueue.TaskCountUpdater)
    }
    /**
     * Holds the current ticker, so the next reset can dispose it.
     */
    private var downloadTicker: io.reactivex.rxjava3.disposables.Disposable? = null

    /** Text of the latest toast: a plain one, or the app's custom toast view (its tv_content). */
    fun toastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<android.widget.TextView>(iplayer.video.mdisk.terabox.com.R.id.tv_content)?.text?.toString()
            ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    }

    /** Opens the share page of [linkId] (served by [server]) and waits until its file row named [name] shows; returns both. */
    fun openShareRow(name: String, linkId: String = "demo123"): Pair<com.tb.local.player.act.sr.ShareReceiveActivity, android.view.View> {
        // Reading server starts it through its lazy initializer before the page makes its first
        // request.
        server
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.tb.local.player.act.sr.ShareReceiveActivity::class.java)
            .putExtra("linkId", linkId)
        val page = Robolectric.buildActivity(com.tb.local.player.act.sr.ShareReceiveActivity::class.java, intent).setup().get()
        val list = page.requireViewById<androidx.recyclerview.widget.RecyclerView>(iplayer.video.mdisk.terabox.com.R.id.rv_content)
        // A match needs both an iv_action and a tv_name equal to name, so other rows and partial
        // names don't count.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<android.view.View>(iplayer.video.mdisk.terabox.com.R.id.iv_action) != null && it.findViewById<android.widget.TextView>(iplayer.video.mdisk.terabox.com.R.id.tv_name)?.text?.toString() == name
        }
        // The screen shows a few rows: scroll down the list until the row comes into view.
        waitFor(what = "share row $name") { row() != null || list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) } && false }
        // Safe to assert here: waitFor has just seen row() return a view.
        return page to row()!!
    }

    /**
     * Moves the app's process lifecycle as Android does when its first activity starts (ON_START) or its last one
     * stops (ON_STOP); Robolectric attaches no ProcessLifecycleOwner. Its state is one per JVM: end in ON_STOP.
     */
    fun processLifecycle(event: androidx.lifecycle.Lifecycle.Event) =
        (androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry).handleLifecycleEvent(event)

    /** The names (tv_name) a list shows, row by row, scrolling through it as the user would; rows holding a list are skipped. */
    fun rowNames(list: androidx.recyclerview.widget.RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).mapNotNull { shownRow(list, it)?.second }

    /** The row of [list] that shows [name] (scrolled into view). */
    fun rowNamed(list: androidx.recyclerview.widget.RecyclerView, name: String): android.view.View =
        (0 until list.adapter!!.itemCount).firstNotNullOf { p -> shownRow(list, p)?.takeIf { it.second == name }?.first }

    private fun shownRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): Pair<android.view.View, String>? {
        // Scrolls first, since only positions near the screen have a bound view holder.
        list.scrollToPosition(position)
        idle()
        // null when no holder is bound at that position after the 100 ms idle.
        val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null
        // Rows holding a nested recycler_view, such as strips, are skipped.
        if (view.findViewById<android.view.View>(iplayer.video.mdisk.terabox.com.R.id.recycler_view) != null) return null
        // A row with no tv_name also gives null, so it is left out.
        return view to (view.findViewById<android.widget.TextView>(iplayer.video.mdisk.terabox.com.R.id.tv_name)?.text?.toString() ?: return null)
    }

    /** Runs the main looper for [ms] of its clock. */
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and gives background threads real time) until [done] holds, or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
        // The timeout counts real time, not looper time.
        val end = System.currentTimeMillis() + timeoutMs
        // done is checked before any wait, so a condition already true returns without idling.
        while (!done()) {
            // Throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(50)
            // Each round is 50 ms of looper time plus 20 ms of real time for background threads.
            Thread.sleep(20)
        }
    }
}

/** The device's video store as [TestSupport.reportDeviceVideos] fills it: newest first, the asked columns. */
class DeviceVideoStore : ContentProvider() {
    /**
     * Volatile so rows set on the test thread are seen by queries run on other threads; a new call
     * replaces them for every instance.
     */
    companion object { @Volatile var rows: List<Map<String, Any?>> = emptyList() }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Columns come from the projection, else the first row's keys, else DATA alone when no
        // rows are reported.
        val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(Media.DATA)
        return MatrixCursor(columns).apply {
            // Always sorted newest first on DATE_MODIFIED, whatever the sort, selection or uri; a
            // column the row lacks gives null.
            rows.sortedByDescending { it[Media.DATE_MODIFIED] as Long }.forEach { row -> addRow(columns.map { row[it] }) }
        }
    }
    /**
     * Writes change nothing: insert gives null, and delete and update report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
