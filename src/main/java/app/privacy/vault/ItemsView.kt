package app.privacy.vault

import app.storage.db.VideoMgrRecord
import ui.base.BaseModel

interface ItemsView : BaseModel {
    public abstract fun showItems(items: List<VideoMgrRecord>)
}
