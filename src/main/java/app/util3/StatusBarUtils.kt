/*
 * Switches the status bar to dark icons. It picks between a MIUI extra flag set through
 * reflection, the Meizu meizuFlags field and the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 * setDarkStatusBar detects the ROM once, stores the result in darkModeType and then dispatches on
 * it. Modes 2 and 3 fall back to setLightStatusBar. The ROM checks read Build.DISPLAY or the MIUI
 * version code in the system build.prop. Reflection errors are swallowed, which leaves the bar as
 * it was.
 */
package app.util3

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.Properties
import java.util.regex.Pattern

object StatusBarUtils {
    /**
     * -1 means not yet detected. setDarkStatusBar sets it once, and later calls reuse it without
     * checking the ROM again.
     */
    var darkModeType = -1

    @RequiresApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(obj: Any?) {
        // Accepts an Activity or a Window. Any other value, including null, returns without a
        // change.
        val view = when (obj) {
            is Activity -> {
                obj.window.decorView
            }
            is Window -> {
                obj.decorView
            }
            else -> null
        } ?: return
        // Assignment replaces every flag already on the decor view, so only these two remain.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * 设置状态栏深色浅色切换
     */
    fun setDarkStatusBar(activity: Activity) {
        // Below API 23 this returns at once, so the SDK check in the detection chain always holds
        // after this point.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // MIUI or Flyme or 6.0 以上版本
        if (darkModeType == -1) {
            // The order decides the mode. For example, a MIUI code of 6 passes RomUtils.isMiui and
            // gives 3, while a code of 4 fails it (it needs 5), passes isMiuiV5OrAbove (it needs
            // 4) and gives 1.
            darkModeType = when {
                isFlymeV4OrAbove() -> 2
                RomUtils.isMiui() -> 3
                isMiuiV5OrAbove() -> 1
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> 3
                else -> 4
            }
        }

        when (darkModeType) {
            1 -> {
                val window = activity.window
                window?.let {
                    val clazz: Class<out Window> = window.javaClass
                    try {
                        // Reads the dark-mode bit from MIUI's hidden LayoutParams class and passes
                        // it as both arguments to the window's setExtraFlags.
                        @Suppress("PrivateApi")
                        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                        val darkModeFlag = field.getInt(layoutParams)
                        val extraFlagField: Method =
                            clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                        // One catch wraps both steps, so a reflection failure also skips the
                        // standard flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiui()) {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }
                    } catch (ignore: Exception) {
                    }
                }


            }
            // Above API 23 the standard flag is used. At exactly API 23 the Meizu bit is set
            // through reflection on the window attributes.
            2 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                setLightStatusBar(activity)
            } else {
                val window = activity.window
                if (window != null) {
                    val params = window.attributes
                    try {
                        val darkFlag = WindowManager.LayoutParams::class.java
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                        val meizuFlags = WindowManager.LayoutParams::class.java
                            .getDeclaredField("meizuFlags")
                        darkFlag.isAccessible = true
                        meizuFlags.isAccessible = true
                        val bit = darkFlag.getInt(null)
                        var value = meizuFlags.getInt(params)
                        // OR keeps the existing Meizu flags, and reassigning the attributes makes
                        // the window apply the change.
                        value = value or bit
                        meizuFlags.setInt(params, value)
                        window.attributes = params
                    } catch (e: Exception) {
                    }
                }
            }
            3 -> setLightStatusBar(activity)
        }
    }

    private fun isFlymeV4OrAbove(): Boolean {
        // 获取 魅族系统操作版本标识
        val flymeOSFlag = Build.DISPLAY
        if (TextUtils.isEmpty(flymeOSFlag)) return false
        // 若包含 关键字 "Flyme" 则为 魅族 系列
        if (flymeOSFlag.contains("Flyme", false)) {
            val flymeOSFlags = Regex(" ").split(flymeOSFlag).toTypedArray()
            for (flag in flymeOSFlags) {
                if (Pattern.compile("^[4-9]\\.(\\d+\\.)+\\S*")
                        .matcher(flag)
                        .matches()
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun isMiuiV5OrAbove(): Boolean {
        return try {
            val properties = Properties()
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { properties.load(it) }
            // Uses the same key as RomUtils. A missing key counts as 0 and returns false, while a
            // code of 4 or more returns true.
            val val5 = properties.getProperty("ro.miui.ui.version.code", null)
            (val5?.toInt() ?: 0) >= 4
        } catch (e: Exception) {
            false
        }
    }
}
