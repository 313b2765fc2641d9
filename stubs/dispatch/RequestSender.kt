// Stand-in for an ads SDK request sender run on a background task.
package dispatch

interface RequestSender {
    class Params(val first: String, val second: String)

    fun send(url: String, body: String, onSuccess: SuccessCallback, onFailure: FailureCallback)
}
