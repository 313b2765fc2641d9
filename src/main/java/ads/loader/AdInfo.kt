/*
 * Holds an ad unit id plus mutable type, level, source and placement labels.
 */
package ads.loader

class AdInfo(var adUnitId: String?) {
    var adType = ""
    var adLevel = ""
    var adSource = ""
    var adPlacement = ""
}
