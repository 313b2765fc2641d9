/*
 * One Comparator whose behaviour is chosen by kind, so a single class can sort several unrelated
 * element types. Callers must pass elements of the type their kind expects, or the casts throw
 * ClassCastException.
 */
package anr

import java.util.Comparator
import k1.AnrReport
import m4.SortEntry
import n4.ItemIndex
import o3.StoreConstants
import o3.TimedEntry
import r4.Sizes

class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when (kind) {
            0 -> {
                val a1 = o1 as AnrReport
                val a2 = o2 as AnrReport
                return a1.compareWith(a2)
            }
            1 -> {
                val c1 = o1 as TimedEntry
                val c2 = o2 as TimedEntry
                val defaultValue = StoreConstants.Defaults.value
                val t1 = c1.time
                val t2 = c2.time
                val sizeValue = Sizes.value
                // Orders by time ascending, for example times 5 and 9 give -1, and equal times
                // give 0.
                return if (t1 < t2) -1 else if (t1 == t2) 0 else 1
            }
            2 -> {
                val e1 = o1 as SortEntry
                val e2 = o2 as SortEntry
                // Long.compare avoids the overflow that subtracting two order values could cause.
                return java.lang.Long.compare(e1.order, e2.order)
            }
            3 -> {
                val i1 = o1 as ItemIndex.Item
                val i2 = o2 as ItemIndex.Item
                return ItemIndex.Item.compare(i1, i2)
            }
            else -> {
                val s1 = o1 as String
                val s2 = o2 as String
                return s1.compareTo(s2)
            }
        }
    }
}
