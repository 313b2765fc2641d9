/*
 * Each instance captures its entry and position when created; with no itemClickListener set, a
 * click does nothing.
 */
package netdisk

import android.view.View
import app.files.FileEntry
import app.share.feed.ShareFileAdapter

/** A row's action button: hands the entry and its list index to the adapter's item listener. */
class FileClickListener(
    private val adapter: ShareFileAdapter,
    private val item: FileEntry,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener?.invoke(item, position)
    }
}
