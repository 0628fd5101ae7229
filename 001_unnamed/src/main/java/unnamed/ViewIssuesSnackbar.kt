/*
 * Shows a long Snackbar with the localized failed-count message and the view-issues background
 * tint. Its action button is styled with its own color and without all caps, and it calls
 * onViewIssues. The Snackbar is shown and then returned to the caller.
 */
package unnamed

import android.text.Html
import android.text.SpannedString
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

object ViewIssuesSnackbar {

    fun showFailedCountSnackbar(
        view: View,
        count: Int,
        onViewIssues: () -> Unit
    ): Snackbar {
        // count fills the format placeholder of toast_msg_failed_count.
        val failedCountText = view
            .context
            .getLocalizedString(R.string.toast_msg_failed_count, count)

        // In dark mode the text is wrapped in a white font tag and parsed as HTML. failedCountText
        // goes in unescaped, so any markup it holds is parsed too.
        val message = if (view.context.isDarkMode()) {
            Html.fromHtml("<font color=\"#ffffff\">$failedCountText</font>")
        } else {
            SpannedString.valueOf(failedCountText)
        }

        // The snackbar is attached through the given view, which also supplies the context for its
        // colors.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

        snackbar.setBackgroundTint(
            ContextCompat.getColor(snackbar.context, R.color.bg_view_issue_snack)
        )
        snackbar.view
            .findViewById<Button>(R.id.snackbar_action)
            .run {
                isAllCaps = false
                setTextColor(
                    ContextCompat.getColor(snackbar.context, R.color.text_view_issues_btn)
                )
            }
        snackbar.setAction(R.string.view_issues) { onViewIssues() }
        snackbar.show()
        return snackbar
    }
}
