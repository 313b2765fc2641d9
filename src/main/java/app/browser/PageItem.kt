package app.browser

/**
 * A site of the navigation grid with its icon's drawable id.
 */
class PageItem(val iconRes: Int, val title: String, val url: String)
