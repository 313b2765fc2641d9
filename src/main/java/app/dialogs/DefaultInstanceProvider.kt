package app.dialogs

import app.function.Function0

/**
 * A singleton provider, but each invoke builds a new BroGuideAdapter.
 */
object DefaultInstanceProvider : Function0<BroGuideAdapter?> {
    override fun invoke(): BroGuideAdapter {
        return BroGuideAdapter()
    }
}
