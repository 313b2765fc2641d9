// Stand-in for Firebase installations' RequestDeduplicator (readable rename): called members only.
package requests

class RequestDeduplicator { val pendingRequests: MutableMap<String, Any?> = HashMap() }
