package app.model

import kotlin.jvm.internal.i_2

/**
 * success is only a constructor parameter and is not kept as a property.
 */
open class StatusMessage(
    success: Boolean,
    val text: String?
) : i_2()
