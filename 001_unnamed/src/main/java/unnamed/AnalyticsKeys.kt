package unnamed

/**
 * The product-analytics key. This build is tied to no Amplitude project, so it names none.
 */
object AnalyticsKeys {
    fun amplitudeApiKey(): String = ""
}
