// Stand-in for an InMobi SDK error reporter (reports nothing).
package com.inmobi.media

open class go {
    open fun a(event: hp) {
    }
}
