/*
 * Abstract presenter for the vault list; subclasses define how loadItems fetches records.
 */
package app.privacy.vault

import ui.base.BasePresenter
import ui.base.MvpModel

abstract class AbstractItemsPresenter : BasePresenter<MvpModel, ItemsView>() {
    public abstract fun loadItems()
}
