// Stand-in for the Facebook SDK's app-event suggestion predictor.
package predict

class EventPredictor(val eventName: String) {
    companion object Reporter {
        @JvmStatic
        fun report(prediction: String, buttonText: String, features: FloatArray) {
        }
    }
}
