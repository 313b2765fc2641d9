package app.events2

/** Install referrer details and the package's install times, as the tba install event sends them. */
data class InstallInfo(
    val referrerUrl: String,
    val installVersion: String,
    val referrerClickTime: Long,
    val installBeginTime: Long,
    val referrerClickServerTime: Long,
    val installBeginServerTime: Long,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
)
