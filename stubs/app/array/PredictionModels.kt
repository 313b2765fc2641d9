// Stand-in for the Facebook SDK's on-device model manager: no model is loaded, so nothing is predicted.
package app.array

object PredictionModels {
    enum class Model { MTML_APP_EVENT_PREDICTION }

    @JvmStatic
    fun predict(model: Model, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
