/*
 * Models a fixed major.minor.patch version, requires each component to lie in 0..255, and
 * compares, equates and hashes versions through one packed integer.
 */
package app.util2

class Version : Comparable<Version> {
    val major: Int = 1
    val minor: Int = 8
    val patch: Int = 20

    init {
        require(isValidComponent(major) && isValidComponent(minor) && isValidComponent(patch)) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * The component shifts give, for 1.8.20, 65536 + 2048 + 20 = 67604; the range check keeps the
     * components from overlapping in the packed value.
     */
    private val packedCode = (major shl (8 + 8)) or (minor shl 8) or patch

    /**
     * Packed codes stay below 2^24, so subtracting them cannot overflow.
     */
    override operator fun compareTo(other: Version): Int = packedCode - other.packedCode
    override fun equals(other: Any?): Boolean = packedCode == (other as? Version)?.packedCode
    override fun hashCode(): Int = packedCode
    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version()
        private fun isValidComponent(component: Int) = component in 0..255
    }
}
