// Stand-in for the Chartboost SDK's ad classes (public API): the types the code names.
package com.chartboost.sdk.ads

interface Ad
open class Banner : Ad
open class Interstitial : Ad
open class Rewarded : Ad
