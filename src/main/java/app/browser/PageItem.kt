package app.browser

/**
 * A site of the navigation grid; position holds its icon's drawable id.
 */
class PageItem(val position: Int, val title: String, val url: String)
