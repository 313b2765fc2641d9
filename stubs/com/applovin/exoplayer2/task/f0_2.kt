// Stand-in for an R8 lambda class of Firebase Performance's transport (it carries this package name): constructed only.
package com.applovin.exoplayer2.task

class f0_2(kind: Int, a: Any?, b: Any?) : Runnable { override fun run() {} }
