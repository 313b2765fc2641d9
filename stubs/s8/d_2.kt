// Stand-in for ZXing's data-matrix EncoderContext (package-private in the library): the members EventHelpers uses.
package s8

class d_2(@JvmField val a: String, @JvmField val h: SymbolInfo) {
    class SymbolInfo(@JvmField val b: Int)

    @JvmField var f = 0
    @JvmField var g = -1
    private val codewords = StringBuilder()

    fun c() = f < a.length
    fun b() = a[f]
    fun a() = codewords.length
    fun d(count: Int) {}
    fun e(codeword: Char) { codewords.append(codeword) }
}
