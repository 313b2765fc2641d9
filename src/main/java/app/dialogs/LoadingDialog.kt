/*
 * Small centered loading dialog. Its binding is inflated lazily on first use in onCreate, and the
 * dim-behind flag is cleared there. applyGravity sizes the window to a fixed 100 by 100 dp square
 * with no dimming.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.binding.DialogCommonLoadingBinding
import app.util3.dpToPx
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog

class LoadingDialog(context: Context) : CommonDialog(context) {
    private val binding: DialogCommonLoadingBinding by lazy { LoadingDialogBinder(context).invoke() }

    /**
     * Inflates dialog_common_loading and wraps its root, which must be a FrameLayout for the cast.
     */
    class LoadingDialogBinder(private val context: Context) : Function0<DialogCommonLoadingBinding> {
        override fun invoke(): DialogCommonLoadingBinding {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null, false)
                ?: throw NullPointerException("rootView")
            return DialogCommonLoadingBinding(view as FrameLayout)
        }
    }

    /**
     * Replaces the base gravity handling. Width and height are fixed through dpToPx, so the window
     * size does not follow the content. Assigning attributes back to the window is what makes it
     * apply the changes.
     */
    override fun applyGravity(i: Int) {
        val layoutParams = window!!.attributes
        layoutParams.width = dpToPx(100)
        layoutParams.gravity = i
        layoutParams.height = dpToPx(100)
        layoutParams.dimAmount = 0.0f
        window!!.attributes = layoutParams
    }

    /**
     * Sets only content and gravity, leaving cancel behaviour to the base dialog.
     */
    public override fun setupContent(i: Int, group: ViewGroup) {
        setContentView(group)
        applyGravity(i)
    }
    override fun show() {
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setupContent(Gravity.CENTER, binding.root)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_ALPHA = 0
    }
}
