package home

/**
 * Same forwarding as CallbackInvoker; does nothing while onViewAllClick is null.
 */
internal class CallbackInvokerAlt(private val owner: HomeController) : () -> Unit {
    override fun invoke() { 
        owner.onViewAllClick?.invoke() 
    }
}
