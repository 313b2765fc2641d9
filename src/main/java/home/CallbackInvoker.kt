package home

/**
 * Reads onChannelsLoaded at call time, so later reassignment applies.
 */
internal class CallbackInvoker(private val owner: HomeController) : () -> Unit {
    override fun invoke() { 
        owner.onChannelsLoaded?.invoke() 
    }
}
