/*
 * value starts null; whoever sets it and whoever reads it must agree on its type.
 */
package i2

/** Hands one value from a launcher to the screen it starts; [kind] names the screen's use. */
class SharedStateHolder(val kind: Int) {
    var value: Any? = null
}
