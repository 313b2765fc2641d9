/*
 * Sets up process-wide state once, when the application process starts. onCreate assigns instance
 * and PrefsStore.instance before any other step, so the later steps and the companion accessors
 * can use them. It then builds the Room database and reads screen metrics, and it registers
 * activity and connectivity tracking, the ad platforms, lifecycle-driven event syncing and two
 * repeating upload timers. The companion exposes the instance and database to code that has no
 * Context, so both are null until onCreate has run.
 */
package com.tb.local.player

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import com.tb.networkdisk.db.AppDatabase
import db.migration.Migration1To2
import db.migration.Migration2To3
import db.migration.Migration3To4
import db.migration.Migration4To5
import db.migration.Migration5To6
import db.migration.Migration6To7
import db.migration.Migration7To8
import prefs.PrefKeys
import prefs.PrefsStore
import ad.platform.AdPlatformRegistry
import ad.platform.PlatformInitCallback
import ads.loader.AdConfigHolder
import ads.loader.AdManager
import ads.loader.CacheUploader
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.events2.EventHelpers
import app.events2.EventStore
import app.referrer.InstallReferrerHandler
import app.ui.ActivityLifecycleTracker
import app.ui.NetworkStateMonitor
import app.util3.DeepLinkUtils
import app.util3.NetworkMonitor
import com.android.installreferrer.api.InstallReferrerClient
import com.tb.ad.helper.LifecycleManager
import display.Dimens
import download.DownloadManager
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import tasks.UploadTask
import java.util.concurrent.TimeUnit

class TheApplication : Application() {

    companion object {
        const val DATABASE_NAME = "network_disk.db"
        const val PREFS_NAME = "iplayer_prefs"

        @JvmField
        var instance: TheApplication? = null

        /**
         * Returns the Application object itself, so it is null before onCreate.
         */
        val appContext: Context? get() = instance

        /**
         * The getter is named database() on the JVM so it does not clash with the explicit
         * getDatabase() below, which returns the same value. The private setter leaves onCreate as
         * the only writer.
         */
        @get:JvmName("database")
        var database: AppDatabase? = null
            private set

        fun getDatabase(): AppDatabase? = database

        /**
         * The Handler is created on first use, bound to the main looper.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * On the main thread the runnable runs at once. From any other thread it is queued, so it
         * runs later and this call returns first.
         */
        fun runOnMainThread(runnable: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
        }

        /** Room with the seven migrations; callers query on the main thread, so that is allowed. */
        fun buildDatabase(ctx: Context, name: String = DATABASE_NAME): AppDatabase =
            Room.databaseBuilder(ctx, AppDatabase::class.java, name)
                .addMigrations(Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(),
                    Migration5To6(), Migration6To7(), Migration7To8())
                .allowMainThreadQueries()
                .build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        PrefsStore.instance = PrefsStore(this, PREFS_NAME)
        database = buildDatabase(this)
        // Zero means no time was recorded yet, so the first launch time is written once and kept
        // on every later launch.
        if (PrefKeys.firstOpenTime == 0L) PrefKeys.firstOpenTime = System.currentTimeMillis()
        Dimens.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
        NetworkMonitor.listeners += NetworkStateMonitor(this)
        // The connectivity broadcast action is deprecated, which the annotation silences. The
        // receiver stays registered for the process's lifetime.
        @Suppress("DEPRECATION")
        registerReceiver(NetworkMonitor.networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        DeepLinkUtils.loadHostWhitelist()
        AdConfigHolder.init(AdConfigHolder.ConfigCallback())
        // A name with no registered platform is skipped. Each platform gets its own fresh
        // BooleanRef, and the lambda it is given sets AdManager.initialized to true.
        for (name in arrayOf("admob", "max")) {
            val platform = AdPlatformRegistry.findPlatformByName(name) ?: continue
            platform.initialize(this, PlatformInitCallback(platform, Ref.BooleanRef()) { AdManager.initialized = true })
        }
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(LifecycleManager())
        // ON_START syncs with false and ON_STOP with true. Other lifecycle events are ignored.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) EventStore.syncEvents(false)
            if (event == Lifecycle.Event.ON_STOP) EventStore.syncEvents(true)
        })
        // UploadTask runs on a new thread of its own, so onCreate does not wait for it.
        Thread(UploadTask(1)).start()
        // The first tick comes after 10 s and then every 30 s. The next timer starts at 15 s and
        // repeats every 60 s. Both run on RxJava's computation scheduler by default.
        Observable.interval(10, 30, TimeUnit.SECONDS).subscribe(EventHelpers.INSTANCE)
        Observable.interval(15, 60, TimeUnit.SECONDS).subscribe(CacheUploader)
        // The handler is given the same client that starts the connection.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(InstallReferrerHandler(referrerClient))
        DownloadManager.refreshAsync(true)
        PlayerStartup.initialize()
    }
}
