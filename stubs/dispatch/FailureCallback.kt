// Stand-in for an ads SDK request failure callback.
package dispatch

interface FailureCallback
