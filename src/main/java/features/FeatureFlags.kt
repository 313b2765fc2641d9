package features

object FeatureFlags {

    @JvmField
    var enabled: Boolean = true
}
