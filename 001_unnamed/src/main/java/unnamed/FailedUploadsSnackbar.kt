package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

/**
 * The snackbar that tells how many file uploads failed, with an action that opens the issues.
 */
object FailedUploadsSnackbar {
    fun showFailedCountSnackbar(view: View, failedCount: Int, toViewIssues: () -> Unit): Snackbar =
        Snackbar.make(
            view,
            view.context.getString(R.string.files_failed_to_upload_count, failedCount),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.view_issues) { toViewIssues() }
            .also { it.show() }
}
