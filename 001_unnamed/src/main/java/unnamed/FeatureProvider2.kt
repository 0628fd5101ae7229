/*
 * Contract exposing an app context and configuration maps looked up by feature name.
 */
package unnamed

interface FeatureProvider2 {
    val context: AppContext

    fun getFeatureConfig(feature: String): Map<String, Any>
}
