// Stand-in for the Facebook SDK's HTTP method enum.
package sdk

enum class HttpMethod { GET, POST, DELETE }
