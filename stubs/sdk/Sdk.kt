// Stand-in for Facebook SDK core internals (readable renames): called members only.
package sdk

enum class LogBehavior { APP_EVENTS }
enum class RequestMethod { GET }
object SdkCore { fun appId(): String = ""; fun isLoggingEnabled(behavior: LogBehavior): Boolean = false }
object UserSettings { fun isAutoLogEnabled(): Boolean = false }
class ApiRequest(token: Any?, path: String, params: Any?, method: RequestMethod, callback: Any?, flags: Int) { fun send() {} }
