/*
 * nextInt is final and delegates to whatever Random subclasses return from random().
 */
package util.random

import java.util.Random

abstract class RandomSource : RandomBase() {

    abstract fun random(): Random

    final override fun nextInt(): Int {
        return random().nextInt()
    }
}
