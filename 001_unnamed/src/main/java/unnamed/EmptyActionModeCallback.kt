/*
 * Action mode callback that only forwards create, prepare and destroy to the ActionModeCallback
 * defaults; ContactFileAdapter falls back to it when no toolbar is available.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu

class EmptyActionModeCallback : ActionModeCallback {

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu
    ) {
        super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        super.onDestroyActionMode(mode)
    }

    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu
    ) {
        super.onPrepareActionMode(mode, menu)
    }
}
