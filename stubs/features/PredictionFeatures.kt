// Stand-in for the Facebook SDK's view feature extractor: it yields no features here.
package features

import org.json.JSONObject

object PredictionFeatures {
    @JvmStatic
    fun extractFeatures(appName: String, viewData: JSONObject): FloatArray? = null

    @JvmStatic
    fun buildText(buttonText: String, eventName: String, appName: String): String = "$eventName | $buttonText, $appName"
}
