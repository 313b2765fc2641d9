/*
 * Exposes a shared zero constant through the interface's companion object.
 */
package app.config

interface Defaults {
    companion object {
        const val DEFAULT = 0
    }
}
