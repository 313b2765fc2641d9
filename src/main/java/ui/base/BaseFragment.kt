/*
 * Gives fragments a lazily created main-looper Handler and no-op hooks for activity results,
 * permission results and back interception.
 */
package ui.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    val handler = lazy { Handler(Looper.getMainLooper()) }

    open fun handleActivityResult(requestCode: Int, resultCode: Int) {
    }

    open fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}

    /**
     * Returning true claims the back press; the default never does.
     */
    open fun interceptsBack(): Boolean {
        return false
    }
}
