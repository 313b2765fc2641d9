// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Crashlytics native component)
package m6

import java.util.concurrent.atomic.AtomicReference

class c { @JvmField val b = AtomicReference<Any?>() }
class a_2
