/*
 * Loads the private vault records off the main thread and hands them to the attached view. A
 * single emission runs LoadItemsFunction on the io scheduler, and the result is delivered on the
 * main thread. The one disposable field tracks the load in flight, so reloads and release() can
 * cancel it.
 */
package app.privacy.vault

import app.storage.db.VideoMgrRecord
import com.tb.local.player.TheApplication
import com.tb.networkdisk.db.AppDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ItemsPresenter : AbstractItemsPresenter() {
    private final var disposable: Disposable?
    override fun release() {
        val current: Disposable? = disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
    }
    override fun loadItems() {
        // Cancels a previous load that is still running. Without this, an older, slower query
        // could call showItems after a newer one and overwrite fresh data.
        val current: Disposable? = disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
        // The emitted value is ignored; the one-item source only exists to trigger the map on the
        // io thread.
        val source = Observable.just("")
        disposable = source.map(LoadItemsFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<VideoMgrRecord>> {
            override fun accept(data: List<VideoMgrRecord>) {
                // getView() may be null if the view detached while the query ran, and then the
                // result is dropped.
                var itemsView: ItemsView? = getView()
                if (itemsView != null) {
                    itemsView.showItems(data)
                }
            }
        })
    }
    object LoadItemsFunction : Function<String, List<VideoMgrRecord>> {
        override fun apply(it: String): List<VideoMgrRecord> {
            val database: AppDatabase? = TheApplication.getDatabase()
            // If getDatabase returns null, !! throws on the io thread, so the stream ends with an
            // error instead of a list.
            return database!!.quinaryDao().findPrivateByTime()
        }
    }
    init {
        this.disposable = null
    }
}
