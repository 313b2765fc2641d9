/*
 * Plain holders for an optional operations dialog. Each group pairs an OpsData list of named,
 * ordered entries with OpsItem binders. OpsItem is a fun interface, so a lambda taking an OpsEntry
 * can serve as one.
 */
package controller

import android.app.Dialog
import android.content.Context

/** The player's operations dialog: groups of items bound to their sorted entries. */
class PlayerController {
    var opsDialog: OpsDialog? = null

    class OpsDialog(context: Context) : Dialog(context) {
        val groups = ArrayList<OpsGroup>()
    }

    class OpsGroup {
        var opsData: OpsData? = null
        val mOpsItem = ArrayList<OpsItem>()
    }

    class OpsData(val entries: List<OpsEntry>)

    class OpsEntry(val name: String, val order: Int)

    fun interface OpsItem {
        fun bind(entry: OpsEntry)
    }
}
