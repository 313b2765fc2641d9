/*
 * Mutable media details with zero or empty defaults and no validation.
 */
package app.clicklisteners

class TrackInfo {
    var durationSeconds: Int = 0
    var size: Long = 0
    var format: String = ""
    var resolution: String = ""
}
