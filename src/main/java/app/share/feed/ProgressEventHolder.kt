package app.share.feed

import download.ProgressEvent

/**
 * A download row's tag: the handler that download progress events for its record go to.
 */
class ProgressEventHolder {
    /**
     * Null until assigned; callers must check it before invoking.
     */
    var onEvent: ((ProgressEvent) -> Unit)? = null
}
