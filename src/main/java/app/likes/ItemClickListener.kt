/*
 * Routes a row click to the adapter's itemSetter, passing the bound position and item. The kind
 * value chooses the types: 0 means liked records, 1 means download records, and anything else
 * means video buckets. If the adapter or data does not match the kind, the casts throw
 * ClassCastException. A null itemSetter makes the click do nothing.
 */
package app.likes

import android.view.View

import app.download.list.VideoItemAdapter
import app.storage.db.DownloadRecord
import app.storage.db.VideoMgrRecord
import app.util3.VideoBucket

import home.MainListAdapter

import ui.base.BaseListAdapter

class ItemClickListener(
	val adapter: BaseListAdapter<*>,
	val position: Int,
	val data: Any,
	val kind: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			
			0 -> {
				val likeAdapter = adapter as LikeVideoAdapter
				val record = data as VideoMgrRecord
				likeAdapter.itemSetter?.setItem(position, record)
			}
			
			1 -> {
				val videoAdapter = adapter as VideoItemAdapter
				val record = data as DownloadRecord
				videoAdapter.itemSetter?.setItem(position, record)
			}
			
			else -> {
				val mainAdapter = adapter as MainListAdapter
				val bucket = data as VideoBucket
				mainAdapter.itemSetter?.setItem(position, bucket)
			}
		}
		
		
	}
}
