// Stand-in for R8 lambda classes of SDK internals that carry this package name (Firebase, Facebook, Crashlytics callbacks): constructed only.
package androidx.constraintlayout.core.state

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class g_2(kind: Int) : Continuation<Any?, Any?> { override fun then(task: Task<Any?>): Any? = task.result }
class b_2(kind: Int)
