package descriptors

import kotlin.reflect.KCallable

/**
 * Adds modifier flags to KCallable; isSuspend is redeclared from that parent rather than
 * introduced here.
 */
interface CallableDescriptor<R> : KCallable<R> {

    val isInfix: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean

    val isExternal: Boolean

    val isInline: Boolean
}
