package ads.loader

/** The reporting context of a show is the loader's AdInfo. */
typealias AdShowInfo = AdInfo
