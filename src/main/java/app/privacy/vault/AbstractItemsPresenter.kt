package app.privacy.vault

import ui.base.BasePresenter
import ui.base.BaseTaskCallback

abstract class AbstractItemsPresenter : BasePresenter<BaseTaskCallback, ItemsView>() {
    public abstract fun loadItems()
}
