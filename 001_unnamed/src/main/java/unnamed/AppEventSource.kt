/*
 * Maps raw strings to event sources: "CUSTOM_APP_EVENTS", not "CUSTOM", yields CUSTOM, and any
 * unmatched string yields OTHER.
 */
package unnamed

enum class AppEventSource {
    MOBILE_APP_INSTALL, CUSTOM, OTHER;

    companion object {
        fun fromRawValue(rawValue: String): AppEventSource {
            return when (rawValue) {
                "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> CUSTOM
                else -> OTHER
            }
        }
    }
}
