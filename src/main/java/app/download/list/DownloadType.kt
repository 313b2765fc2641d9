package app.download.list

/** What a download list panel shows. */
enum class DownloadType { VIDEO }

/** Hands a panel the page's presenter, or null once detached. */
typealias FragmentPanelGetter = () -> DownloadPresenterBase?
