/*
 * A process-wide mutable text value shared through this singleton.
 */
package app.util3

object TextHolder {
    var text: String = ""
}
