/*
 * Each random() call returns randomHolder.get() from this instance's own RandomHolder.
 */
package util.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    val randomHolder = RandomHolder()

    override fun random(): Random {
        return randomHolder.get()
    }
}
