/*
 * Platform hooks meant for overriding. Suppression uses Throwable.addSuppressed, and each
 * createRandom call builds a fresh ThreadLocalRandomSource.
 */
package platform

/** Records [exception] as suppressed by [cause]. */
open class BaseSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    /** The random source for this platform. */
    open fun createRandom(): util.random.RandomBase = util.random.ThreadLocalRandomSource()
}
