package textutil

import common.ParameterizedMapConstructor

/**
 * Open base whose only constructor delegates to ParameterizedMapConstructor's no-argument one.
 */
open class TextBase : ParameterizedMapConstructor {
    constructor() : super()
}
