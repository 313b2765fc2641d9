// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook error-report storage)
package k1

import java.io.File
import java.io.FilenameFilter

class e(kind: Int) : FilenameFilter { override fun accept(dir: File?, name: String?): Boolean = false }
class f_2 { companion object { fun e(a: Any?, s: String) {}; fun b(): File? = null; fun d(name: String, reports: org.json.JSONArray, callback: Any?) {} } }
