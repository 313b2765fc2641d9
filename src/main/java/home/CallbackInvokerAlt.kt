package home

/**
 * Same forwarding as CallbackInvoker; does nothing while onChannelsLoaded is null.
 */
internal class CallbackInvokerAlt(private val owner: HomeController) : () -> Unit {
    override fun invoke() { 
        owner.onChannelsLoaded?.invoke() 
    }
}
