/*
 * Walks start, start + step and so on up to end as an IntIterator. The constructor snaps end to
 * the last value the step actually reaches, so nextInt() can stop by checking for equality.
 * inRange records whether any value remains.
 */
package app.iter

import java.util.NoSuchElementException

import kotlin.collections.IntIterator

class IntRangeIterator(start: Int, end: Int, private val step: Int) : IntIterator() {

    private val end: Int

    private var inRange: Boolean

    // 下一次 nextInt() 要返回的值；区间为空时等于 end
    private var next: Int

    init {
        // The last value the step reaches, e.g. 3 for start 1, end 4, step 2.
        this.end = if (step == 0) end else IntProgression.fromClosedRange(start, end, step).last
        // The direction of step decides emptiness. For example, start 5, end 1, step 2 is empty,
        // while start 5, end 1, step -2 yields 5, 3, 1.
        this.inRange = if (step > 0) start <= end else start >= end
        this.next = if (inRange) start else end
    }

    override fun hasNext(): Boolean = inRange

    override fun nextInt(): Int {
        val next = this.next
        // Reaching end returns it one last time and clears inRange, so any further call throws
        // NoSuchElementException.
        if (next == end) {
            if (!inRange) throw NoSuchElementException()
            inRange = false
        } else {
            this.next = next + step
        }
        return next
    }

}
