package app.util

import kotlin.jvm.internal.i_2

/**
 * Base lambda type with an optional tag; start is not stored.
 */
open class TaggedLambda(start: Boolean, val tag: String?) : i_2()
