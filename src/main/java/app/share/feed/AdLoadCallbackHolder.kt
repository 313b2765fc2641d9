package app.share.feed

import download.ProgressEvent

class AdLoadCallbackHolder {
    /**
     * Null until assigned; callers must check it before invoking.
     */
    var onLoaded: ((ProgressEvent) -> Unit)? = null
}
