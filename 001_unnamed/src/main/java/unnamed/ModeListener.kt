/*
 * Callback interface that is given the new Mode whenever it changes.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode

interface ModeListener {
    fun onModeChanged(mode: Mode)
}
