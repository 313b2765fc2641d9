// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook codeless view indexing)
package h1

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference

class d_2(@JvmField val c: WeakReference<Any?>)
class b_2 { companion object { fun a(view: View): List<View> = emptyList(); fun d(view: View): String = "" } }
class i_2 { companion object { fun h(activity: Activity?): View? = activity?.window?.decorView?.rootView } }
