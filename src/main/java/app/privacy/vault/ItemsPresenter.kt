package app.privacy.vault

import app.storage.db.VideoMgrRecord
import com.tb.local.player.TheApplication
import com.tb.networkdisk.db.AppDatabase

class ItemsPresenter : AbstractItemsPresenter() {
    private final var disposable: fb.b_2?
    override fun release() {
        val current: fb.b_2? = disposable
        if (current != null && !current.b()) {
            current.dispose()
        }
    }
    override fun loadItems() {
        val current: fb.b_2? = disposable
        if (current != null && !current.b()) {
            current.dispose()
        }
        val source = eb.d_2.b("")
        disposable = nb.f_2(source, LoadItemsFunction).g(sb.a_2.b).c(db.b_2.a()).d(object : hb.b_2<List<VideoMgrRecord>> {
            override fun accept(data: List<VideoMgrRecord>) {
                var itemsView: ItemsView? = view
                if (itemsView != null) {
                    itemsView.showItems(data)
                }
            }
        })
    }
    object LoadItemsFunction : hb.c<String, List<VideoMgrRecord>> {
        override fun apply(it: String): List<VideoMgrRecord> {
            val database: AppDatabase? = TheApplication.getDatabase()
            return database!!.quinaryDao().queryPrivacyItems()
        }
    }
    init {
        this.disposable = null
    }
}
