/*
 * Click handler for a file-browser entry: clicking a directory opens a new FileDirBrowserActivity
 * with its path in the "path" extra, and clicking a file does nothing.
 */
package app.filebrowser

import android.content.Intent
import android.view.View
import com.tb.test.FileDirBrowserActivity

class FileItemClickListener(
    val item: FileDirBrowserActivity.FileItem,
    val activity: FileDirBrowserActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!item.isFile) {
            activity.startActivity(Intent(activity, FileDirBrowserActivity::class.java).putExtra("path", item.path))
        }
    }
}
