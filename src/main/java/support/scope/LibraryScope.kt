/*
 * Holds one library-group restricted constant, DEFAULT, exposed as a static field.
 */
package support.scope

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LibraryScope {
    @JvmField
    val DEFAULT: Int = 0
}
