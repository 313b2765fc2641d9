// Stand-in for Facebook's instrumentation error reporter (readable rename).
package errors

object ErrorReporter { fun report(e: Throwable) {} }
