// Stand-in for ZXing's data-matrix encoder interface (com.google.zxing.datamatrix.encoder.Encoder), which the
// library keeps package-private, as EventHelpers implements it.
package s8

interface c {
    fun d(context: d_2)
}
