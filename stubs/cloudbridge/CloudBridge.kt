// Stand-in for Facebook's conversions-API bridge settings (readable renames).
package cloudbridge

object CloudBridgeState { var endpoint: Any? = null }
class SettingsCallback
