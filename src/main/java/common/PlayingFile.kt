/*
 * One global, mutable file id that any caller can read or replace.
 */
package common

/** The file id of the item the player is playing; empty when none. */
object PlayingFile {
    var fileId = ""
}
