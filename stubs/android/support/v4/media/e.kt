// Stand-in for an R8 outline helper class that carries a support-library package name: the member the code calls.
package android.support.v4.media

class e { companion object { fun m(o: Any?) {} } }
