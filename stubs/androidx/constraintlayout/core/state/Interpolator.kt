// Stand-in for constraintlayout-core's Interpolator and Transition easing (core >= 2.1; the 1.1.3 that builds here lacks them).
package androidx.constraintlayout.core.state

interface Interpolator { fun getInterpolation(v: Float): Float }

class Transition {
    companion object {
        fun b(v: Float): Float = v
        fun d(v: Float): Float = v
        fun e(v: Float): Float = v
        fun f(easing: String?, v: Float): Float = v
    }
}
