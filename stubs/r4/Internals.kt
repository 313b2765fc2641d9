// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: util)
package r4

import com.google.common.collect.ImmutableList

class a_2 { companion object { fun b(ok: Boolean) {}; fun h(tag: String, message: String, error: Throwable?) {} } }
class d_2 { companion object { fun <T> a(creator: m2.h_2.a_2<T>, list: List<android.os.Bundle>): ImmutableList<T> = ImmutableList.of() } }
class l_2
class q_2 { interface a_2<T> { fun invoke(o: Any?) }; interface b_2<T> { fun a(o: Any?, flags: l_2) } }
