/*
 * Lets code that takes a no-argument factory obtain adapters, with nothing cached between calls.
 */
package app.dialogs


/**
 * A singleton provider, but each invoke builds a new BroGuideAdapter.
 */
object BroGuideAdapterProvider : Function0<BroGuideAdapter?> {
    override fun invoke(): BroGuideAdapter {
        return BroGuideAdapter()
    }
}
