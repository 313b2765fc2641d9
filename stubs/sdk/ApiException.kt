// Stand-in for the Facebook SDK's exception type.
package sdk

class ApiException(message: String?) : RuntimeException(message)
