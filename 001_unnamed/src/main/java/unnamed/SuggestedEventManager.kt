/*
 * Fills two sets of event names from the suggested-events JSON in the app settings, and uses them
 * to decide whether view impressions of an activity are tracked. loadSuggestedEvents hands
 * initialize to the SDK executor, and initialize runs the fetch at most once per process. The
 * fetch parses the JSON, loads the prediction model file when either set has names, and rechecks
 * the current activity. Each entry point returns early when CrashGuard disables this class.
 * Throwables go to CrashGuard.handleError, but Exceptions in checkActivityForPrediction and the
 * private helpers are swallowed.
 */
package unnamed

import android.app.Activity
import com.facebook.FacebookSdk
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/** Loads the suggested-event settings and switches event prediction on or off for activities. */
object SuggestedEventManager {
    /**
     * Set by the first initialize call and never reset, so later calls skip the fetch even if the
     * first fetch returned early or failed.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Copy-on-write sets let the executor thread add names while other threads call contains
     * without locking. Names are only ever added, never removed.
     */
    private val productionEvents: MutableSet<String> = CopyOnWriteArraySet()
    private val predictionEligibleEvents: MutableSet<String> = CopyOnWriteArraySet()

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isDisabled(SuggestedEventManager::class.java)) {
            return
        }
        try {
            // compareAndSet lets exactly one caller pass; concurrent or repeated calls return
            // here.
            if (!initialized.compareAndSet(false, true)) {
                return
            }
            initialized.set(true)
            fetchSuggestedEventSettings()
        } catch (e: Throwable) {
            CrashGuard.handleError(e, SuggestedEventManager::class.java)
        }
    }

    @Synchronized
    @JvmStatic
    fun loadSuggestedEvents() {
        if (CrashGuard.isDisabled(SuggestedEventManager::class.java)) {
            return
        }
        try {
            // Runs initialize on the SDK executor, so the settings fetch happens off the caller's
            // thread. @Synchronized guards only this submission, not the fetch itself.
            FacebookSdk.getExecutor().execute { initialize() }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, SuggestedEventManager::class.java)
        }
    }

    @JvmStatic
    fun isEligibleForPrediction(event: String): Boolean {
        if (CrashGuard.isDisabled(SuggestedEventManager::class.java)) {
            return false
        }
        return try {
            // Returns false until parsing has added the event, including while the fetch is still
            // running.
            predictionEligibleEvents.contains(event)
        } catch (e: Throwable) {
            CrashGuard.handleError(e, SuggestedEventManager::class.java)
            false
        }
    }

    @JvmStatic
    fun isProductionEvent(event: String): Boolean {
        if (CrashGuard.isDisabled(SuggestedEventManager::class.java)) {
            return false
        }
        return try {
            productionEvents.contains(event)
        } catch (e: Throwable) {
            CrashGuard.handleError(e, SuggestedEventManager::class.java)
            false
        }
    }

    // Using when we build model by fetching MTML settings
    // See method fetchSuggestedEventSettings()
    @JvmStatic
    fun checkActivityForPrediction(activity: Activity) {
        if (CrashGuard.isDisabled(SuggestedEventManager::class.java)) {
            return
        }
        try {
            // Tracks only when initialization has started, prediction features are enabled and at
            // least one set has names. Otherwise it untracks, so calling this can also turn
            // tracking off.
            if (initialized.get() &&
                PredictionFeatures.isEnabled() &&
                (productionEvents.isNotEmpty() || predictionEligibleEvents.isNotEmpty())) {
                ViewImpressionTracker.trackActivity(activity)
            } else {
                ViewImpressionTracker.untrackActivity(activity)
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.handleError(e, SuggestedEventManager::class.java)
        }
    }

    private fun fetchSuggestedEventSettings() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            // A null settings object or a null suggestedEventsSetting ends the fetch here and
            // leaves both sets unchanged.
            val settings =
                FacebookSettingsFetcher.getAppSettings(
                    FacebookSdk.getApplicationId(),
                    forceRequery = false)
                    ?: return
            val rawSuggestedEventSetting = settings.suggestedEventsSetting ?: return
            parseSuggestedEventSettings(rawSuggestedEventSetting)
            // The model loads only when parsing produced at least one name. A missing model file
            // returns before the current activity is rechecked.
            if (productionEvents.isNotEmpty() || predictionEligibleEvents.isNotEmpty()) {
                val modelFile =
                    PredictionModel.getModelFile(
                        PredictionModel.PredictionModelType.MTML_APP_EVENT_PREDICTION) ?: return
                PredictionFeatures.loadModel(modelFile)

                // Re-evaluates the activity already on screen, which may have been checked while
                // the sets were still empty.
                val activity = ActivityTracker.getCurrentActivity()
                if (activity != null) {
                    checkActivityForPrediction(activity)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.handleError(e, this)
        }
    }

    private fun parseSuggestedEventSettings(rawSuggestedEventSetting: String) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            // Either key may be absent. A malformed string throws a JSONException, which is
            // ignored below, so names added before the error stay in the sets.
            val json = JSONObject(rawSuggestedEventSetting)
            if (json.has("production_events")) {
                val array =
                    json.getJSONArray("production_events")
                for (i in 0 until array.length()) {
                    // Repeated names collapse because the target is a set.
                    productionEvents.add(array.getString(i))
                }
            }
            if (json.has("eligible_for_prediction_events")) {
                val array =
                    json.getJSONArray("eligible_for_prediction_events")
                for (i in 0 until array.length()) {
                    predictionEligibleEvents.add(array.getString(i))
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.handleError(e, this)
        }
    }
}
