/*
 * Builds, styles and shows a snackbar from DisplayOptions and wires in optional shown, dismiss and
 * action lambdas. In dark mode the action text is also white. Lifecycle events reach the lambdas
 * through a weakly held callback, and the snackbar view's tag keeps that callback strongly
 * reachable.
 */
package unnamed

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.appsflyer.R
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

object SnackbarHelper2 {


    fun showSnackbar(
        view: View,
        message: String,
        displayOptions: DisplayOptions = DisplayOptions.Builder().build(),
        onShown: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null,
    ): Snackbar {
        val context = view.context
        // In dark mode the message text is forced to white
        val snackbarText: Spanned =
            if (context.isDarkMode()) Html.fromHtml("<font color=\"#ffffff\">" + message + "</font>") else SpannedString.valueOf(
                message
            )
        val b = SnackbarActionCallback(onDismiss, onShown)
        // The registered callback refers to these weakly; the snackbar view keeps them alive
        val weakSnackbar = WeakReference(b)


        // Snackbar.make takes the duration as given, so the builder's 5000 default is a custom
        // length rather than a predefined constant.
        val snackbar = Snackbar.make(view, snackbarText, displayOptions.duration)
        displayOptions.anchorViewId?.let {
            snackbar.setAnchorView(it)
        }
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                snackbar.context,
                displayOptions.backgroundColorResId
            )
        )

        // Finds the action button by the snackbar_action id from the R class imported here, and
        // the !! throws if no such view exists.
        val textView: Button = snackbar.view.findViewById<Button>(R.id.snackbar_action)!!
        textView.isAllCaps = displayOptions.isActionButtonTextCaps
        textView.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (context.isDarkMode()) com.tormetia.leader.R.color.white else displayOptions.actionButtonTextColorResId
            )
        )

        // When onAction is null no action is set, so the button stays hidden and actionTextResId
        // goes unused.
        onAction?.let { action ->
            snackbar.setAction(displayOptions.actionTextResId) {
                action()
            }
        }

        displayOptions.anchorViewId?.let {
            snackbar.setAnchorView(it)
        }
        snackbar.view.tag = b
        snackbar.addCallback(WeakSnackbarCallback(weakSnackbar))
        snackbar.show()
        return snackbar
    }

}
