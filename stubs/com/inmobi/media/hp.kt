// Stand-in for an InMobi SDK error event wrapping an exception.
package com.inmobi.media

class hp(val exception: Exception)
