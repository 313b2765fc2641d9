/*
 * Function that stores the URL under the "data_url" extra of whichever Intent it is given.
 */
package app.ui2

import android.content.Intent

class IntentExtraSetter(val url: String) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("data_url", url)
    }
}
