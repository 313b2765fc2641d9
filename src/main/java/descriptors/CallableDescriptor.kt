package descriptors

/**
 * Adds modifier flags to ItemClickListener; isSuspend is redeclared from that parent rather than
 * introduced here.
 */
interface CallableDescriptor<R> : ItemClickListener<R> {

    val isInfix: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean

    val isExternal: Boolean

    val isInline: Boolean
}
