/*
 * Returns the calling thread's ThreadLocalRandom, which should not be handed to other threads.
 */
package util.random.platform

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSource

/** Random source for newer platforms: the JDK's ThreadLocalRandom. */
class PlatformThreadLocalRandom : RandomSource() {
    override fun random(): Random = ThreadLocalRandom.current()
}
