// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Messaging)
package q7

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

class j_2 { companion object { fun a(context: Context, intent: Intent): Task<Any?> = standin.unreached() } }
class h_2 : Executor { override fun execute(command: Runnable) { command.run() } }
class i0_2 { class a_2(@JvmField val a: Intent, @JvmField val b: TaskCompletionSource<Any?>) }
