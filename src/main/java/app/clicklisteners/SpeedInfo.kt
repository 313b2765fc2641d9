package app.clicklisteners

/**
 * One playback speed: name is shown in the panel and logged, and value is the rate.
 */
data class SpeedInfo(
    val name: String,
    val value: Float
) {
    // value comes first in hashCode and toString
    override fun hashCode(): Int = value.toBits() * 31 + name.hashCode()

    override fun toString(): String = "SpeedInfo(value=$value, name=$name)"
}
