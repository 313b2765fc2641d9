package app.clicklisteners

/**
 * onSuccess carries a SpeedInfo; onCancel carries nothing.
 */
interface DownloadCallback {

    fun onCancel()

    fun onSuccess(speedInfo: SpeedInfo)
}
