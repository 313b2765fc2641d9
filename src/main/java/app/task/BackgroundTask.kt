/*
 * Runs one of three deferred jobs on whatever thread executes it, choosing the job by taskType and
 * casting the four untyped slots to that job's types. Type 0 forwards its slots to f2_2.a.a. Type
 * 1 predicts an event label for a tapped view from its JSON and button text, saves the label under
 * the path ID, and reports it unless it is "other". Any other type hands a request's two
 * parameters and both callbacks to a RequestSender. Whoever builds the task must fill each slot
 * with the type its branch expects, or run throws ClassCastException before any work starts.
 */
package app.task

import android.content.Context
import app.array.PredictionModels
import com.chartboost.sdk.impl.f2_2
import com.chartboost.sdk.impl.q5_2
import com.facebook.internal.f0_2
import predict.EventPredictor
import predict.PredictionStore
import features.PredictionFeatures
import org.json.JSONObject
import dispatch.FailureCallback
import dispatch.RequestSender
import dispatch.SuccessCallback
import sdk.AppContextHolder
import java.util.Locale

/**
 * The slots are untyped so one Runnable can carry every job; what each slot holds depends only on
 * taskType.
 */
class BackgroundTask(
    val payload: Any?,
    val context: Any?,
    val callback: Any?,
    val extra: Any?,
    val taskType: Int
) : Runnable {

    /**
     * Builds a type-1 prediction job: the predictor goes in context and the path ID in callback,
     * so run reads them from those slots rather than by name.
     */
    constructor(
        viewData: JSONObject,
        buttonText: String,
        predictor: EventPredictor,
        pathID: String
    ) : this(payload = viewData, context = predictor, callback = pathID, extra = buttonText, taskType = 1)

    override fun run() {
        when (taskType) {
            0 -> {
                val location = payload as f2_2.a
                val ctx = context as Context
                val cb = callback as q5_2
                val experimentName = extra as String
                f2_2.a.a(location, ctx, cb, experimentName)
            }
            1 -> {
                val viewData = payload as JSONObject
                val buttonText = extra as String
                val predictor = context as EventPredictor
                val pathID = callback as String

                try {
                    // Extract app name
                    val ctx = AppContextHolder.getApplicationContext()
                    // Any exception during lookup yields an empty name, and the result is
                    // lowercased in the default locale, so "My App" becomes "my app".
                    val appName = try {
                        f0_2.e()
                        AppContextHolder.applicationName ?: run {
                            val appInfo = ctx.applicationInfo
                            // A labelRes of 0 means there is no label resource, so the raw
                            // non-localized label is used instead of a string lookup.
                            if (appInfo.labelRes == 0) appInfo.nonLocalizedLabel.toString()
                            else ctx.getString(appInfo.labelRes)
                        }
                    } catch (e: Exception) {
                        ""
                    }.lowercase(Locale.getDefault())

                    // The text input is built before the null check, but a null feature array ends
                    // the job without saving or reporting anything.
                    val requestArray = PredictionFeatures.extractFeatures(appName, viewData)
                    val textInput = PredictionFeatures.buildText(buttonText, predictor.eventName, appName)
                    if (requestArray == null) return
                    // One input row is sent, so only the first prediction is read; a null result
                    // also ends the job silently, and any thrown error is swallowed by the outer
                    // catch.
                    val predictions = PredictionModels.predict(
                        PredictionModels.Model.MTML_APP_EVENT_PREDICTION,
                        arrayOf(requestArray),
                        arrayOf(textInput)
                    ) ?: return

                    val prediction = predictions[0]
                    // The label is saved for every outcome, "other" included, so the path always
                    // holds its latest prediction even when nothing is reported.
                    PredictionStore.save(pathID, prediction)

                    if (prediction != "other") {
                        EventPredictor.Reporter.report(prediction, buttonText, requestArray)
                    }
                } catch (e: Exception) {
                    /* Ignore prediction errors */
                }
            }
            else -> {
                // Default branch, taken for every taskType other than 0 and 1, including negative
                // values.
                val params = payload as RequestSender.Params
                val sender = context as RequestSender
                val onSuccess = callback as SuccessCallback
                val onFailure = extra as FailureCallback
                sender.send(params.first, params.second, onSuccess, onFailure)
            }
        }
    }
}
