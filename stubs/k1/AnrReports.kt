// Stand-in for the Facebook SDK's instrument reports (ANR report, its file filter and storage) as anr/ calls them.
package k1

import java.io.File
import java.io.FileFilter
import org.json.JSONArray

class AnrReport {
    private val stack: String
    private val time: Long

    constructor(cause: String?, stackTrace: String) { stack = stackTrace; time = System.currentTimeMillis() / 1000 }
    constructor(file: File) { stack = ""; time = file.lastModified() / 1000 }

    fun isValid() = stack.isNotEmpty()
    fun send() {}
    fun compareWith(other: AnrReport) = other.time.compareTo(time)
    override fun toString() = stack
}

class ReportFilter(val kind: Int) : FileFilter {
    override fun accept(file: File) = file.name.startsWith("anr_log_")
}

object ReportStorage {
    @JvmStatic
    fun reportDirectory(): File? = null

    @JvmStatic
    fun upload(name: String, reports: JSONArray, callback: Any?) {}
}
