/*
 * Holds an int default of zero and a set whose entries are held only weakly.
 */
package app.constants

import java.util.Collections
import java.util.WeakHashMap

object SharedConstants {
    
    @JvmField
    val DEFAULT_VALUE: Int = 0
    val DOWNLOAD_FILE_INFO_CACHE: Set<Any> = Collections.newSetFromMap(WeakHashMap())
}
