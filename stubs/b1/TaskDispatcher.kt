// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package b1

class TaskDispatcher(val threads: Int)
