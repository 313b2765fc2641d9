// Stand-in for the Facebook SDK's store of predicted events per view path.
package predict

object PredictionStore {
    private val predictions = HashMap<String, String>()

    @JvmStatic
    fun save(pathId: String, prediction: String) {
        predictions[pathId] = prediction
    }
}
