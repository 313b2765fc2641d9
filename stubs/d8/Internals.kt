// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance timers)
package d8

import java.util.concurrent.TimeUnit

class i_2 { @JvmField val c = 0L; @JvmField val d = 0L }
class g_2(capacity: Long, rate: Long, unit: TimeUnit)
