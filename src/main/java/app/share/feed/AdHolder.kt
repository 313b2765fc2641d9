/*
 * Holds an optional native ad row so a load callback can redraw it.
 */
package app.share.feed

class AdHolder {
    var viewHolder: NativeAdViewHolder? = null
}
