// Stand-in for an ads SDK request success callback.
package dispatch

interface SuccessCallback
