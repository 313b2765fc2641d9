// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: player core)
package m2

import android.os.Bundle
import standin.unreached

interface h_2 { fun interface a_2<T> { fun fromBundle(bundle: Bundle): T } }
class g1_2 { interface c { fun onVideoSizeChanged(size: s4.o_2) {}; fun onCues(cues: List<Nothing>?) {} } }
class h1_2
class j0_2 { interface e; companion object { fun b(message: h1_2) {} } }
class o_2(message: String?) : Exception(message)
class o0_2() : h_2 { constructor(value: Boolean) : this(); companion object { fun a(i: Int): String = Integer.toString(i, 36) } }
class s1_2 { class b_2 : h_2 { fun i(id: Any?, uid: Any?, index: Int, durationUs: Long, positionUs: Long, state: r3.a_2, placeholder: Boolean) {}; companion object { fun h(i: Int): String = Integer.toString(i, 36) } } }
class m0_2 { companion object { val J: h_2.a_2<m0_2> = h_2.a_2 { unreached() } } }
