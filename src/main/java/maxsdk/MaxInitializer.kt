/*
 * A single flag that starts false; nothing in this class sets it.
 */
package maxsdk

/** Remembers whether the MAX SDK reported its initialization, so the callback runs once. */
class MaxInitializer {
    var initialized = false
}
