// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package n4

object ItemIndex {
    class Item(val index: Int) {
        companion object {
            @JvmStatic
            fun compare(a: Item, b: Item) = a.index.compareTo(b.index)
        }
    }
}
