/*
 * Contract the presenter uses to pass loaded vault records to the screen.
 */
package app.privacy.vault

import app.storage.db.VideoMgrRecord
import ui.base.MvpView

interface ItemsView : MvpView {
    public abstract fun showItems(items: List<VideoMgrRecord>)
}
