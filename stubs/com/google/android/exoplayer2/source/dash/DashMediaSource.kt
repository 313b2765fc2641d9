// Stand-in for ExoPlayer's DashMediaSource (exoplayer-dash is not in the build) with the R8-renamed member the dispatch classes call.
package com.google.android.exoplayer2.source.dash

class DashMediaSource { fun A() {} }
