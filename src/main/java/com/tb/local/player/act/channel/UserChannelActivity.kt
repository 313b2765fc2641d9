/*
 * Lists the user's saved channels and opens a channel's details when one is tapped. The view
 * binding and adapter are both lazy, so whichever callback touches them first creates them, and
 * only once. Each onResume cancels any previous load, wraps the database DAO in an Observable,
 * maps it through PermissionRequest.channelMapper on the IO scheduler and hands the result to a
 * ChannelObserver on the main thread. initData attaches the layout and adapter, while initViews
 * wires the back button and item taps, both logging analytics events.
 */
package com.tb.local.player.act.channel

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.base.ItemSetter
import ui.base.SimpleMvpActivity
import app.binding.ActivityUserChannelBinding
import app.clicklisteners.PrivacyClickListener
import com.tb.local.player.TheApplication
import permission.PermissionRequest
import iplayer.video.mdisk.terabox.com.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.storage.db.UserChannel
import netdisk.ChannelInfo
import netdisk.ChannelObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util3.AnalyticsLogger
import app.util3.StatusBarUtils

class UserChannelActivity : SimpleMvpActivity() {

    private var disposable: Disposable? = null

    // Inflates the layout and binds its required child views.
    private val binding = lazy {
        val view = layoutInflater.inflate(R.layout.activity_user_channel, null, false)
        // Holds the ID currently being checked, so the exception names the first missing view; for
        // example, if iv_back exists but rv_content does not, the message names rv_content.
        var id = R.id.iv_back
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (back != null) {
            id = R.id.rv_content
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_content)
            if (list != null) {
                return@lazy ActivityUserChannelBinding(view as ConstraintLayout, back, list)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val adapter = lazy(UserChannelAdapterFactory)

    override fun onDestroy() {
        // Cancels any running load so no result reaches the destroyed activity.
        disposable?.let { if (!it.isDisposed()) it.dispose() }
        disposable = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Drops the subscription from the previous resume so only one load runs and the list is
        // reloaded each time the screen returns.
        disposable?.let { if (!it.isDisposed()) it.dispose() }
        disposable = null
        // Throws if the application has no database.
        val database = TheApplication.getDatabase()!!
        val channels = Observable.just(database.tertiaryDao())
        disposable = channels.map(PermissionRequest.channelMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChannelObserver(this))
    }

    override fun initViews() {
        binding.value.image.setOnClickListener(PrivacyClickListener(this, 3))
        adapter.value.itemSetter = ItemSetter { position, item ->
            val channel = item as UserChannel? ?: return@ItemSetter
            val channelInfo = ChannelInfo(
                channel.userId,
                channel.name,
                channel.avatar,
                channel.email,
                channel.linkId
            )
            UserChannelInfoActivity.Launcher.start(this, channelInfo, null)
            AnalyticsLogger.logEvent("channel_click_and",null)
        }
    }

    override fun initData() {
        // A failure to style the status bar is ignored so the screen still loads.
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (ignored: Exception) {
        }

        binding.value.let {
            val rootLayout = it.root
            setContentView(rootLayout)
            it.list.layoutManager = LinearLayoutManager(this)
            it.list.adapter = adapter.value
        }
        AnalyticsLogger.logEvent("channel_expose_and",null)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
