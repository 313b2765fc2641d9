package textutil

/**
 * Open base with only a no-argument constructor.
 */
open class TextBase : Any {
    constructor() : super()
}
