/*
 * Checks that IntRangeIterator(1, 4, 2) yields 1 and 3 and then ends instead of passing 4.
 */
package app.iter

import org.junit.Assert.assertEquals
import org.junit.Test

class IntRangeIteratorTest {
    @Test
    fun stepThatSkipsEndStopsAtTheLastValueBeforeIt() {
        assertEquals(listOf(1, 3), IntRangeIterator(1, 4, 2).asSequence().take(5).toList())
    }
}
