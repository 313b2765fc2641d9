/*
 * Base class for turning a MediaItem into a playable path or url; subclasses report the result
 * through callback.
 */
package app.clicklisteners

abstract class PathResolver {
    /**
     * Receives the resolved path or url. While this is null, results are dropped.
     */
    var callback: ((String) -> Unit)? = null

    abstract fun resolve(item: MediaItem)
}
