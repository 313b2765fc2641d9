// Stand-in for the Chartboost SDK's callback interfaces (public API): the types the code names.
package com.chartboost.sdk.callbacks

interface BannerCallback
interface InterstitialCallback
interface RewardedCallback
interface StartCallback
