/*
 * Hands a description back to the calling activity: report puts it under "key-description" with
 * RESULT_OK and then finishes the activity.
 */
package unnamed

import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFragment
import android.app.Activity
import android.content.Intent

class BusinessDetailsResultHandler(
    private val fragment: BusinessDetailsFragment
) : ReportSink {
    override fun report(description: String) {
        // requireActivity throws if the fragment is not attached, so report must run while it is
        // attached.
        val activity = fragment.requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().also {
            it.putExtra("key-description", description)
        })
        activity.finish()
    }
}
