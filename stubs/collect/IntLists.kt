// Stand-in for Guava's Ints.asList view as the app's copy names it (readable rename).
package collect

class IntLists {
    class IntArrayView(private val array: IntArray, private val start: Int, private val end: Int) : AbstractList<Int>() {
        override val size: Int get() = end - start
        override fun get(index: Int): Int = array[start + index]
    }
}
