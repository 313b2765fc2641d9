// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: extractors and timelines)
package s2

import android.net.Uri
import java.lang.reflect.Constructor

open class h_2
interface l_2 { fun c(uri: Uri, map: Map<String, List<String>>): Array<h_2> }
class f_2 { class a_2 { interface a_3 { fun a(): Constructor<out h_2>? } } }
open class u_2 { @JvmField var durationUs = 0L; @JvmField var isSeekable = false; class b_2(durationUs: Long) : u_2() }
