package ads.model

/** One ad unit of a slot's waterfall is an AdInfo. */
typealias AdUnit = AdInfo
