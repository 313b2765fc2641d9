/*
 * Multiplies the dimensions into an element count and allocates a float buffer of that size once,
 * at construction.
 */
package app.array

// The buffer holds one float per element of the shape given by the dimensions.
class ProductBuffer(@JvmField var values: IntArray) {

    @JvmField
    var product: Int

    @JvmField
    var buffer: FloatArray

    object ProductCalculator {

        @JvmStatic
        fun product(numbers: IntArray): Int {
            // An empty shape throws, and for [2, 3, 4] the loop gives 24; the Int product can
            // overflow, and any zero dimension gives an empty buffer.
            if (numbers.isEmpty()) throw UnsupportedOperationException(
                "Empty array can't be reduced."
            )
            var currentMax = numbers.get(0)
            for (i in 1..numbers.size - 1) {
                currentMax *= numbers.get(i);
            }
            return currentMax
        }
    }

    /**
     * Runs only once, so assigning values later leaves product and buffer unchanged.
     */
    init {
        product = ProductCalculator.product(values)
        buffer = FloatArray(product)
    }
}
