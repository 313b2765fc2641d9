/*
 * A process-wide flag; JvmField lets Java code read and write it as a plain static field.
 */
package app.capture

/** Set once a shake has been handled, so later shakes do nothing. */
object ShakeState {
    @JvmField
    var shakeHandled = false
}
