/*
 * Detects MIUI by reading the MIUI UI version code from the system build.prop.
 */
package app.util3

import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.Properties

object RomUtils {
    val manufacturerFlag = 0

    init {
        Build.MANUFACTURER.lowercase(Locale.ENGLISH)
    }

    private val VERSION_KEY_MIUI_V5 = "ro.miui.ui.version.code"

    fun isMiui(): Boolean {
        return try {
            val props = Properties().apply {
                FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { load(it) }
            }
            val version = props.getProperty(VERSION_KEY_MIUI_V5, null)
            // A missing key makes !! throw, so the catch returns false. A code of 5 returns true,
            // and 4 returns false.
            version?.toInt()!! >= 5
        } catch (e: Exception) {
            false
        }
    }


}
