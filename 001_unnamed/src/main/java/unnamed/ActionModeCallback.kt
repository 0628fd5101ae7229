package unnamed

import android.view.ActionMode
import android.view.Menu

/**
 * What a list adds to the selection action mode when it starts, is prepared and ends. Every step
 * does nothing unless overridden.
 */
interface ActionModeCallback {

    fun onCreateActionMode(mode: ActionMode, menu: Menu) {
    }

    fun onPrepareActionMode(mode: ActionMode, menu: Menu) {
    }

    fun onDestroyActionMode(mode: ActionMode) {
    }
}
