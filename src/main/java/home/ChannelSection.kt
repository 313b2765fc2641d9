package home

import android.app.Activity
import app.binding.ChannelSectionBinding

class ChannelSection(val binding : ChannelSectionBinding, val activity: Activity) {
    val adapter by lazy {
        // The adapter is created only on first access.
        ChannelAdapter()
    }

    var disposable : io.reactivex.rxjava3.disposables.Disposable ? = null
    /**
     * ChannelListConsumer calls this after every delivery, including empty ones.
     */
    var onLoaded : (() -> Unit) ? = null
}
