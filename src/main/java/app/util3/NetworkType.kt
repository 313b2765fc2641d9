/*
 * Network kinds, each with an int code and a display label.
 */
package app.util3

enum class NetworkType(val code: Int, val label: String) {
    NONE(-1, "无网络连接"),
    MOBILE(0, "移动网络"),
    WIFI(1, "WIFI连接")
}
