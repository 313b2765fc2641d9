/*
 * Shows one directory's entries as tappable text rows in a scroll view, built in code with no
 * layout file. The path comes from the "path" extra, or external storage when the extra is absent.
 * Each row passes FileItemClickListener a FileItem holding the entry's absolute path and whether
 * it is a file.
 */
package com.tb.test

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.filebrowser.FileItemClickListener
import java.io.File

/** Lists the folder given by the "path" extra; tapping a folder opens it in a new screen. */
class FileDirBrowserActivity : Activity() {
    class FileItem(val path: String, val isFile: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dir = File(intent.getStringExtra("path") ?: Environment.getExternalStorageDirectory().absolutePath)
        title = dir.absolutePath
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        /**
         * listFiles returns null when the path is not a readable directory, and the list then
         * stays empty. Names sort case-sensitively.
         */
        dir.listFiles()?.sortedBy { it.name }?.forEach { file ->
            list.addView(TextView(this).apply {
                text = if (file.isDirectory) "${file.name}/" else file.name
                setPadding(32, 24, 32, 24)
                setOnClickListener(FileItemClickListener(FileItem(file.absolutePath, file.isFile), this@FileDirBrowserActivity))
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
