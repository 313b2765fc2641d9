/*
 * Groups a list of Int result callbacks with a mutable reference count.
 */
package app.util3

import ads.callback.ResultCallback

class CallbackHolder {
    val listeners = ArrayList<ResultCallback<Int>>()
    var refCount = 0
}
