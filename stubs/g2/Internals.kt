// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport scheduler)
package g2

import java.util.logging.Logger

class a_2(val c: Map<String, Backend>, val e: h2.j_2.Guard) {
    class Backend { fun a(event: b2.n_2): b2.n_2 = event }
    companion object { val f: Logger = Logger.getLogger("DefaultScheduler") }
}
