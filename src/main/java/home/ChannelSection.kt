package home

import android.app.Activity
import app.binding.ConstraintRecyclerTextBinding

internal class ChannelSection(val binding : ConstraintRecyclerTextBinding, val activity: Activity) {
    val adapter = lazy {
        // The adapter is created only on the first access to value.
        ChannelAdapter()
    }

    var disposable : fb.b_2 ? = null
    /**
     * ChannelListConsumer calls this after every delivery, including empty ones.
     */
    var onLoaded : (() -> Unit) ? = null
}
