package app.dialogs

/** One page of the browser guide: a Lottie file and its images folder under assets, and the caption. */
data class BroGuideItem(val animationPath: String, val imagesPath: String, val text: String)
