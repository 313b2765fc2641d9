// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: text track selection)
package n4

import com.google.common.collect.ImmutableList

class f_2 {
    class c
    class f_3(i: Int, times: q3.l0_2, groupIndex: Int, parameters: c, support: Int, text: String)
    class g_2 { interface a_2<T> { fun a(i: Int, times: q3.l0_2, ints: IntArray): ImmutableList<T> } }
}
