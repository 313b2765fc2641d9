/*
 * Keeps the row's view binding so bind code reaches child views directly.
 */
package app.download.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDlListBinding

class DownloadViewHolder(val binding: ItemDlListBinding) : RecyclerView.ViewHolder(
    binding.root
)
