/*
 * Inflates one drawer layout and hosts the tabs in a ViewPager2 with swiping turned off, while the
 * settings panel's rows each get a listener bound to settingsState. The pager starts with only the
 * first mDownloaderIndex fragments (Home and Browser). The Downloads tab depends on PlayerStartup:
 * once started is true, j_2(this, 7) runs, either at once in initViews or later through
 * readyCallback. A TaskListener registered with DownloadManager posts the count of running plus
 * waiting tasks to a MainActivityRunnable on the UI thread. onDestroy clears the ready flag, the
 * listener and the callback.
 */
package com.tb.local.player

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.SettingsPanelBinding
import app.browser.BrowserFragment
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.TermsClickListener
import app.download.list.DownloadListFragment
import app.ui.MainActivityClickListener
import app.ui.MainActivityRunnable
import app.util3.FileSizeCalculator
import com.applovin.exoplayer2.m.a.j_2
import download.DownloadManager
import download.DownloadQueue
import download.TaskListener
import home.HomeFragment
import home.CacheSizeListener
import home.SettingsState
import iplayer.video.mdisk.terabox.com.R
import ui.base.BaseFragment
import ui.base.SimpleMvpActivity

/** The main screen: Home, Browser and (once PlayerStartup has started) Downloads tabs, and the settings panel. */
class MainActivity : SimpleMvpActivity() {

    companion object {
        /** True while a MainActivity is alive: Splash then goes straight here. */
        var ready = false
    }

    /**
     * Item ids come from fragment hash codes, so a fragment added later gets its own id.
     * FragmentStateAdapter needs containsItem to agree with getItemId to keep or drop the right
     * fragments.
     */
    class PagerAdapter(activity: MainActivity, val fragments: MutableList<Fragment>) : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemId(position: Int) = fragments[position].hashCode().toLong()
        override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * Lazy, so the layout is inflated on first use, and initData sets it as the content view.
     * requireViewById throws if any id looked up below is missing.
     */
    private val drawer by lazy { layoutInflater.inflate(R.layout.activity_main, null, false) as DrawerLayout }
    private val pager by lazy { drawer.requireViewById<ViewPager2>(R.id.view_pager) }
    val mTabs: Array<View> by lazy {
        arrayOf<View>(drawer.requireViewById(R.id.tab_home), drawer.requireViewById(R.id.tab_browser), drawer.requireViewById(R.id.tab_download))
    }
    /**
     * The Downloads position in fragments and mTabs. It also sets how many fragments the pager
     * starts with and its offscreen limit.
     */
    val mDownloaderIndex = 2
    val fragments: MutableList<Fragment> = mutableListOf(HomeFragment(), BrowserFragment(), DownloadListFragment())
    /**
     * take returns a new list, so the adapter's list is separate from fragments. With an index of
     * 2 it holds Home and Browser.
     */
    val pagerAdapter by lazy { PagerAdapter(this, fragments.take(mDownloaderIndex).toMutableList()) }
    val settings by lazy {
        SettingsPanelBinding(
            drawer.requireViewById<LinearLayout>(R.id.layout_settings),
            drawer.requireViewById<FrameLayout>(R.id.layout_version),
            drawer.requireViewById<FrameLayout>(R.id.layout_clear_cache),
            drawer.requireViewById<FrameLayout>(R.id.layout_feedback),
            drawer.requireViewById<FrameLayout>(R.id.layout_privacy),
            drawer.requireViewById<FrameLayout>(R.id.layout_terms),
            drawer.requireViewById<TextView>(R.id.tv_cache_size),
            drawer.requireViewById<TextView>(R.id.tv_version)
        )
    }
    val settingsState by lazy { SettingsState(this, settings) }
    /**
     * The task count is read when the listener fires, and the UI work is posted to the main
     * thread.
     */
    private val downloadListener = TaskListener {
        runOnUiThread(MainActivityRunnable(this, DownloadQueue.runningTasks.size + DownloadQueue.waitingTasks.size))
    }

    override fun initData() {
        ready = true
        setContentView(drawer)
    }

    override fun initViews() {
        // Only the tab clicks change pages.
        pager.isUserInputEnabled = false
        // A limit of 3 keeps every page alive, so switching tabs does not recreate fragments.
        pager.offscreenPageLimit = mDownloaderIndex + 1
        pager.adapter = pagerAdapter
        mTabs.forEachIndexed { i, tab -> tab.setOnClickListener(MainActivityClickListener(this, i)) }
        selectTab(0)
        settings.layoutClearCache.setOnClickListener(OnClickDispatcher(settingsState, 13))
        settings.layoutPrivacy.setOnClickListener(SettingsClickListener(settingsState, 11))
        settings.layoutTerms.setOnClickListener(TermsClickListener(settingsState, 9))
        settings.layoutFeedback.setOnClickListener(PrivacyClickListener(settingsState, 12))
        // versionName can be null, and null shows as "".
        settings.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        DownloadManager.addListener(downloadListener)
        // The callback checks started again before posting. If startup has already finished, the
        // next line runs j_2 at once.
        PlayerStartup.readyCallback = { if (PlayerStartup.started) runOnUiThread(j_2(this, 7)) }
        if (PlayerStartup.started) j_2(this, 7).run()
    }

    fun selectTab(index: Int) {
        // An index past the pager's current page count, such as Downloads before its page exists,
        // is ignored.
        if (index >= pagerAdapter.itemCount) return
        pager.setCurrentItem(index, false)
        // Colors the Home and Browser tab views themselves and the Downloads tab's text view, so
        // the first two tabs must be TextViews or the cast throws.
        val tabTexts = listOf(mTabs[0], mTabs[1], drawer.requireViewById<View>(R.id.tv_tab_download))
        tabTexts.forEachIndexed { i, v ->
            (v as TextView).setTextColor(ContextCompat.getColor(this, if (i == index) R.color.main_tab_selected else R.color.main_tab_text))
        }
    }

    fun showDownloaderTab() {
        // Only shows the tab view. selectTab still ignores index 2 until the pager holds that
        // page.
        mTabs[mDownloaderIndex].visibility = View.VISIBLE
    }

    fun updateDownloadBadge(count: Int) {
        val badge = drawer.requireViewById<TextView>(R.id.tv_download_badge)
        badge.text = count.toString()
        // The badge is hidden for zero and while the Downloads tab is hidden, even though the text
        // is updated.
        badge.visibility = if (count > 0 && mTabs[mDownloaderIndex].visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Opens the settings panel and counts the cache's size into it. */
    fun openSettings() {
        drawer.openDrawer(GravityCompat.START)
        val listener = CacheSizeListener(settingsState)
        // The cache and external cache directories (the latter may be null) are summed into one
        // SizeHolder on a new thread, and the total reaches the listener on the UI thread.
        settingsState.counting = true
        Thread {
            val holder = FileSizeCalculator.SizeHolder()
            listOfNotNull(cacheDir, externalCacheDir).forEach { FileSizeCalculator.calculateSize(it, holder, listener) }
            runOnUiThread { listener.onBytesCounted(holder.total) }
        }.start()
    }

    private fun hostedFragments() = supportFragmentManager.fragments.filterIsInstance<BaseFragment>()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every attached BaseFragment receives the result, whichever of them asked, so each must
        // check requestCode.
        hostedFragments().forEach { it.handlePermissionResult(requestCode, permissions, grantResults) }
    }

    @Deprecated("Forwarded to the fragments")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded, not the Intent data.
        hostedFragments().forEach { it.handleActivityResult(requestCode, resultCode) }
    }

    @Deprecated("Back goes to the panel, then the current tab")
    override fun onBackPressed() {
        // Back closes the settings panel first, then lets the current page consume it, and only
        // then falls through to the default.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        // pagerAdapter.fragments is the pager's own list, so currentItem indexes the page that is
        // shown.
        val current = pagerAdapter.fragments.getOrNull(pager.currentItem) as? BaseFragment
        if (current?.interceptsBack() == true) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The static flag, the download listener and the startup callback are cleared, so a
        // destroyed activity is no longer called back.
        ready = false
        DownloadManager.removeListener(downloadListener)
        PlayerStartup.readyCallback = null
        super.onDestroy()
    }
}
