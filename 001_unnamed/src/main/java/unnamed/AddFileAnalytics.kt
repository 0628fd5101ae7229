/*
 * Sends "Add_file" and "Add_file_failed" analytics events through the given tracker, turning an
 * upload error's code into a failure type.
 */
package unnamed

import ai.sync.calls.file.feature.upload.UploadError

object AddFileAnalytics {

    fun trackTooLarge(analyticsTracker: EventTracker2) {
        analyticsTracker.trackEvent("Add_file_failed", null, mapOfPair("Type" to "Too_Large"))
    }

    fun trackFailure(analyticsTracker: EventTracker2, error: UploadError) {

        // Only codes 429 and 500 get a Type. For example, code 413 sends only Code=413, and a code
        // of 0 or below sends an empty property map.
        val type: String? = when (error.code) {
            429 -> "Storage_Limit_Reached"
            500 -> "Server_Error"
            else -> null
        }
        val properties = mutableMapOf<String, String>().apply {
            type?.let { put("Type", it) }
            if (error.code > 0) {
                put("Code", error.code.toString())
            }
        }
        analyticsTracker.trackEvent("Add_file_failed", null, properties.toMap())
    }

    fun trackAddFile(analyticsTracker: EventTracker2) {
        analyticsTracker.trackEvent("Add_file")
    }
}
