/*
 * Holds one process-wide list; add only appends, and nothing in this object removes entries.
 */
package history

/** Addresses opened in the browser, newest last. */
object UrlHistory {
    val urls = ArrayList<String>()

    fun add(url: String) {
        urls.add(url)
    }
}
