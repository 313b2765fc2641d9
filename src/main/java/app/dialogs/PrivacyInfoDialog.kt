/*
 * Shows a bottom-anchored, cancelable dialog for one VideoMgrRecord with its thumbnail and name,
 * and wires the close, delete and unlock areas to click listeners that each receive this dialog
 * and a numeric code. The views come from a lazily built binding, so the layout is inflated when
 * onCreate first reads binding, before setupContent runs.
 */
package app.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.clicklisteners.OnClickActionDispatcher
import app.clicklisteners.OnClickDispatcher
import app.storage.db.VideoMgrRecord
import app.util3.loadImage
import com.facebook.login.KeyedClickListener
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import ui.base.CommonDialog

class PrivacyInfoDialog(
    context: PrivacyInfoActivity,
    val entity: VideoMgrRecord,
) : CommonDialog(context) {
    /**
     * Nullable callbacks that other code may set; null means no action is attached.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    companion object {
        const val NO_FLAGS = 0b0
    }
    /**
     * Nothing is inflated until the first read; PrivacyMoreBinder throws if the layout lacks a
     * required child.
     */
    val binding by lazy(PrivacyMoreBinder(this))

    override fun setupContent(gravity: Int, layout_: ViewGroup) {
        setContentView(layout_)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(gravity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout_ = binding.rootLayout
        val binding = binding
        setupContent(Gravity.BOTTOM, layout_)
        binding.ivClose.setOnClickListener(OnClickDispatcher(this, 7))
        binding.ivCover.loadImage(entity.thumbnail, true, 3.0f)
        binding.tvTitle.text = entity.name
        binding.layoutDelete.setOnClickListener(OnClickActionDispatcher(this, 5))
        binding.layoutUnlock.setOnClickListener(KeyedClickListener(this, 8))
    }

}
