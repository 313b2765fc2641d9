// Stand-in for ExoPlayer's SsMediaSource (exoplayer-smoothstreaming is not in the build) with the R8-renamed member the dispatch classes call.
package com.google.android.exoplayer2.source.smoothstreaming

class SsMediaSource { fun x() {} }
