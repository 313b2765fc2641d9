/*
 * Open subclass of TextBase that only forwards the no-argument constructor.
 */
package textutil

open class TextExtensionBase : TextBase {
    constructor() : super()
}
