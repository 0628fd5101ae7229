package unnamed

import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the view's existing click listener, then tries to resolve or predict an event for the
 * click. Views are held weakly so the listener does not keep them alive.
 */
class PredictionClickListener private constructor(
    hostView: View,
    rootView: View,
    activityName: String
) : View.OnClickListener {

    companion object {

        /**
         * Stores hash codes, not views, so no view is retained. Entries are never removed, and a
         * different view with an equal hash code is never wrapped.
         */
        private val hashCodes: MutableSet<Int> = HashSet<Int>()

        /**
         * Wraps the click listener of the host view with a `PredictionClickListener`, once per view.
         *
         * @param hostView    The view that will be wrapped with prediction
         * @param rootView    The root view that holds the prediction button
         * @param activityName   The activity name where this view is
         */
        @JvmStatic
        fun attachListener(
            hostView: View,
            rootView: View,
            activityName: String
        ) {
            val viewHashCode = hostView.hashCode()
            if (!hashCodes.contains(viewHashCode)) {
                setListener(
                    hostView,
                    PredictionClickListener(hostView, rootView, activityName)
                )
                // Recorded only after wrapping, so a throw from setListener leaves the view
                // eligible for a later attach.
                hashCodes.add(viewHashCode)
            }
        }

        @JvmStatic
        private fun logSuggestedEvent(eventName: String, buttonText: String) {
            // This path has no feature data, so an empty dense array is passed.
            logPredictedEvent(eventName, buttonText, FloatArray(0))
        }

        /**
         * Looks up the event stored for the path id and logs it again unless it is "other".
         *
         * @param pathID id of the view necessary to determine the view
         * @param buttonText the text in the view
         * @return Whether we can determine the event from the path id or not. This is not whether we can log the event
         */
        private fun tryLogButton(pathID: String, buttonText: String): Boolean {
            val eventName: String? = ButtonTextResolver.resolveEventName(pathID)
            if (eventName == null) {
                return false
            }
            // "other" counts as resolved but logs nothing. Returning true still prevents a new
            // prediction for this path.
            if (eventName != "other") {
                AppInfoUtils.runInBackground {
                    logSuggestedEvent(eventName, buttonText)
                }
            }
            return true
        }

        /**
         * Posts the event to the suggested events endpoint
         *
         * @param eventToPost    The event to post
         * @param buttonText the text on the button
         * @param denseData     The dense data
         */
        private fun postEvent(
            eventToPost: String,
            buttonText: String,
            denseData: FloatArray
        ) {
            val metaData = Bundle()
            try {
                metaData.putString("event_name", eventToPost)
                val predictionData = JSONObject()

                // Each value is followed by a comma, e.g. [0.5, 1.0] gives "0.5,1.0,".
                var denseString = StringBuilder()
                denseData.forEach {
                    denseString.append(it)
                    denseString.append(",")
                }

                predictionData.put("dense", denseString.toString())
                predictionData.put("button_text", buttonText)
                metaData.putString("metadata", predictionData.toString())
                val postRequest: com.facebook.f =
                    com.facebook.f.n.z(
                        null,
                        String.format(Locale.US, "%s/suggested_events", com.facebook.e.n()),
                        null,
                        null
                    )
                postRequest.F(metaData)
                postRequest.j()
            } catch (ignored: JSONException) {
            }
        }

        private fun logPredictedEvent(
            predictedEvent: String,
            buttonText: String,
            denseData: FloatArray
        ) {
            // Production events go to the event logger and eligible ones are posted; any other
            // event is dropped.
            if (SuggestedEventManager.isProductionEvent(predictedEvent)) {
                FacebookEventLogger(com.facebook.e.m()).logEvent(predictedEvent, buttonText)
            } else if (SuggestedEventManager.isEligibleForPrediction(predictedEvent)) {
                postEvent(predictedEvent, buttonText, denseData)
            }
        }
    }

    /**
     * Read at construction, before this listener replaces it, so the original handler is
     * preserved.
     */
    private val onClickListener: View.OnClickListener? = getExistingOnClickListener(hostView)
    private val viewRef: WeakReference<View?>
    private val rootViewRef: WeakReference<View?>
    private val activityName: String

    init {
        rootViewRef = WeakReference<View?>(rootView)
        viewRef = WeakReference<View?>(hostView)
        // Lowercased before the replace so "Activity" matches, e.g. "MainActivity" becomes "main".
        this.activityName = activityName.lowercase(Locale.getDefault()).replace("activity", "")
    }

    override fun onClick(view: View) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            // The original handler runs first, so its behaviour holds even if the prediction work
            // throws.
            if (onClickListener != null) {
                onClickListener.onClick(view)
            }
            sendViewData()
        } catch (e: Throwable) {
            CrashGuard.handleError(e, this)
        }
    }

    private fun dispatchPrediction(pathID: String, buttonText: String, viewData: JSONObject) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            AppInfoUtils.runInBackground {
                // Checked again on the background thread, against the class, since guarding may
                // have been turned off after scheduling.
                if (CrashGuard.isDisabled(PredictionClickListener::class.java)) {
                    return@runInBackground
                }
                try {
                    try {
                        val appName = AppInfoUtils.getAppName(com.facebook.e.m()).lowercase(Locale.getDefault())
                        val dense = FeatureExtractor.extractDenseFeatures(viewData, appName)
                        val textFeature = FeatureExtractor.buildTextFeature(buttonText, activityName, appName)
                        if (dense != null) {
                            val predictions = PredictionModelManager.predict(
                                PredictionModelManager.ModelTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(dense),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // A single input row was passed, so only the first result is read.
                                val predictedEvent = predictions[0]
                                // Stored under the path id, so later clicks resolve through
                                // tryLogButton without running the model.
                                ButtonTextResolver.addPrediction(pathID, predictedEvent)
                                if (predictedEvent != "other") {
                                    logPredictedEvent(predictedEvent, buttonText, dense)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleError(e, PredictionClickListener::class.java)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, this)
        }
    }

    private fun sendViewData() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val rootView: View? = rootViewRef.get()
            val hostView: View? = viewRef.get()
            // If either view has been collected, the click is not reported.
            if (rootView == null || hostView == null) {
                return
            }
            try {
                val pathID: String = ViewTreeSerializer.getPathId(hostView)
                val buttonText: String? = ButtonTextResolver.resolveButtonText(hostView, pathID)

                // A null button text skips everything. The model runs only when no event is stored
                // for this path.
                if (buttonText != null && !tryLogButton(pathID, buttonText)) {
                    val viewData = JSONObject()
                    viewData.put("view", ViewTreeSerializer.serialize(rootView, hostView))
                    viewData.put("screenname", activityName)

                    dispatchPrediction(pathID, buttonText, viewData)
                }
            } catch (ignored: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, this)
        }
    }
}
