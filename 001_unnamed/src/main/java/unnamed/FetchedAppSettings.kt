/*
 * Holds a set of app settings as read-only constructor values, many of them raw JSON arrays or
 * strings left for callers to read. The nested DialogFeatureConfig describes one dialog feature.
 * Its companion builds one from JSON: parseDialogConfig checks the name, reads an optional url,
 * and passes the versions array to parseVersions. Malformed input gives null or -1 entries rather
 * than an exception.
 */
package unnamed

import android.net.Uri
import java.util.EnumSet
import org.json.JSONArray
import org.json.JSONObject

internal class FetchedAppSettings
constructor(
    val supportsImplicitLogging: Boolean,
    val nuxContent: String,
    val nuxEnabled: Boolean,
    val sessionTimeoutInSeconds: Int,
    val smartLoginOptions: EnumSet<ProposalFlag>,
    val dialogConfigurations: Map<String, Map<String, DialogFeatureConfig?>?>,
    val automaticLoggingEnabled: Boolean,
    val errorClassification: ErrorClassification,
    val smartLoginBookmarkIconURL: String,
    val smartLoginMenuIconURL: String,
    val iAPAutomaticLoggingEnabled: Boolean,
    val codelessEventsEnabled: Boolean,
    val eventBindings: JSONArray?,
    val sdkUpdateMessage: String,
    val trackUninstallEnabled: Boolean,
    val monitorViaDialogEnabled: Boolean,
    val rawAamRules: String?,
    val suggestedEventsSetting: String?,
    val restrictiveDataSetting: String?,
    val protectedModeStandardParamsSetting: JSONArray?,
    val eventSettings: JSONArray?,
    val migratedAutoLogValues: Map<String, Boolean>?,
    val blocklistEvents: JSONArray?,
    val redactedEvents: JSONArray?,
    val sensitiveParams: JSONArray?,
    val schemaRestrictions: JSONArray?,
    val bannedParams: JSONArray?,
    val currencyDedupeParameters: List<String>?,
    val purchaseValueDedupeParameters: List<String>?,
    val prodDedupeParameters: List<Pair<String, List<String>>>?,
    val testDedupeParameters: List<Pair<String, List<String>>>?,
    val dedupeWindow: Long?,
) {
    internal class DialogFeatureConfig(
        val dialogName: String?,
        val featureName: String?,
        val fallbackUrl: Uri?,
        val versionSpec: IntArray?
    ) {
        companion object {
            /**
             * Returns null for a null array, otherwise an IntArray of the same length. Each entry
             * is read as an int, and when that gives -1 its string form is parsed instead. A
             * NumberFormatException is logged and leaves -1, so ["x"] gives [-1]. An empty array
             * gives an empty IntArray.
             */
            fun parseVersions(versionsJSON: JSONArray?): IntArray? {
                if (versionsJSON == null) {
                    return null
                }

                // Keeps the parsing robust to both string and int arrays.
                val numVersions = versionsJSON.length()
                val versionSpec = IntArray(numVersions)
                for (i in 0 until numVersions) {
                    // A literal -1 also takes the string path, but "-1" parses back to -1, so the
                    // result is unchanged.
                    var version = versionsJSON.optInt(i, -1)
                    if (version == -1) {
                        val versionString = versionsJSON.optString(i)
                        if (!SdkUtils.isNullOrEmpty(versionString)) {
                            try {
                                version = versionString.toInt()
                            } catch (ex: NumberFormatException) {
                                SdkUtils.logException("FacebookSDK", ex)
                                // swallow.
                                version = -1
                            }
                        }
                    }
                    versionSpec[i] = version
                }
                return versionSpec
            }

            // Parses a single dialog configuration JSON object.
            fun parseDialogConfig(dialogConfigJSON: JSONObject): DialogFeatureConfig? {
                // The name must split into exactly two non-empty parts. For example, "Share|Photo"
                // gives dialog "Share" and feature "Photo", while "A|B|C" and "Share|" return
                // null.
                val dialogNameWithFeature = dialogConfigJSON.optString("name")
                if (SdkUtils.isNullOrEmpty(dialogNameWithFeature)) {
                    return null
                }

                // Since the dialog name is then a | delimited string with
                // the form DialogName|FeatureName
                val parts = dialogNameWithFeature.split("|")
                if (parts.size != 2) {
                    // Not exactly a dialog name and a feature name, bail out.
                    return null
                }
                val dialogName = parts[0]
                val featureName = parts[1]
                if (SdkUtils.isNullOrEmpty(dialogName) || SdkUtils.isNullOrEmpty(featureName)) {
                    return null
                }
                // optString gives an empty string for a missing key, so with no url the
                // fallbackUrl stays null.
                val urlString = dialogConfigJSON.optString("url")
                var fallbackUrl: Uri? = null
                if (!SdkUtils.isNullOrEmpty(urlString)) {
                    fallbackUrl = Uri.parse(urlString)
                }
                // A missing or non-array value gives null here, which parseVersions passes through
                // as a null versionSpec.
                val versionsJSON = dialogConfigJSON.optJSONArray("versions")
                val featureVersionSpec = parseVersions(versionsJSON)
                return DialogFeatureConfig(
                    dialogName,
                    featureName,
                    fallbackUrl,
                    featureVersionSpec
                )
            }
        }
    }

    companion object
}
