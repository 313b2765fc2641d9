/*
 * link stays empty until refresh copies PrefKeys.shareLink into it.
 */
package share

import prefs.PrefKeys

/** The share link from remote config, kept in memory after each refresh. */
object ShareLinks {
    var link = ""

    fun refresh() {
        link = PrefKeys.shareLink
    }
}
