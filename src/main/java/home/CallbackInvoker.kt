package home

/**
 * Reads onViewAllClick at call time, so later reassignment applies.
 */
internal class CallbackInvoker(private val owner: HomeController) : () -> Unit {
    override fun invoke() { 
        owner.onViewAllClick?.invoke() 
    }
}
