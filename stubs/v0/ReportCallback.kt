// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package v0

class ReportCallback(val reports: List<Any>, val kind: Int)
