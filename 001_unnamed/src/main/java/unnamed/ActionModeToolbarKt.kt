/*
 * Swaps the icon of the action-mode close button and starts a selection action mode on a Toolbar.
 * postCloseButtonUpdate queues the swap with post, so it runs later on the view's message queue
 * instead of at once. The swap finds the hosting Activity by unwrapping ContextWrapper layers,
 * looks up the close button by id, hands its old drawable to the caller and then sets the new one.
 * startActionMode builds a SelectionActionModeCallback3, starts the mode, sets its title and gives
 * the mode back to the callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.appsflyer.R

private fun replaceCloseButtonDrawable(
    toolbar: Toolbar,
    prevImageDrawable: (Drawable?) -> Unit,
    drawable: Drawable?
) {
    // Any exception is swallowed. A missing Activity, or a button that is not an
    // AppCompatImageView, leaves the icon unchanged and never calls prevImageDrawable.
    runCatching {
        val activity = toolbar.context.findActivity() ?: return@runCatching
        val closeButton = activity.findViewById<View>(R.id.action_mode_close_button) as? AppCompatImageView
            ?: return@runCatching

        // The old drawable is reported before it is replaced, so the caller can keep it and
        // restore it later.
        prevImageDrawable.invoke(closeButton.drawable)
        closeButton.setImageDrawable(drawable)
    }
}

internal fun Toolbar.postCloseButtonUpdate(
    drawable: Drawable? = ContextCompat.getDrawable(context, com.tormetia.leader.R.drawable.ic_close),
    prevImageDrawable: (Drawable?) -> Unit
) = this.post {
    replaceCloseButtonDrawable(this, prevImageDrawable, drawable)
}

internal fun <T> Toolbar.startActionMode(
    adapter: SelectableListAdapter<T>,
    actionModeCallback: ActionModeCallback = object : ActionModeCallback {},
    actionModeTitle: String? = context.getLocalizedString(com.tormetia.leader.R.string.edit_labels_action_lable)
): SelectionActionModeCallback3<T> {

    val callback = SelectionActionModeCallback3(
        context = context,
        adapter = adapter,
        actionModeCallback = actionModeCallback
    )

    val actionMode = startActionMode(callback)
    actionMode?.title = actionModeTitle
    // The callback only learns its ActionMode here, after the mode has started, and the value is
    // null if starting failed.
    callback.actionMode = actionMode

    adapter.onSelectionChanged()

    return callback
}

fun Context.findActivity(): Activity? {
    var context: Context = this

    // Stops at the first Activity, or at a context that is not a wrapper, in which case the cast
    // returns null.
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }

    return context as? Activity
}
