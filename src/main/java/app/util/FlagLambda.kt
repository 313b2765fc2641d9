package app.util

import kotlin.jvm.internal.i_2

/**
 * Base lambda type; the started flag is accepted but not stored.
 */
open class FlagLambda(started: Boolean) : i_2()
