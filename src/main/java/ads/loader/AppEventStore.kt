/*
 * Callers that iterate the set must synchronize on it themselves; single adds and removes are
 * already locked.
 */
package ads.loader

/** App events waiting for upload (one synchronized set, also read by CacheUploader as PendingCache). */
object AppEventStore {
    @JvmField
    val events: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet<String>())
}
