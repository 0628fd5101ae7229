/*
 * Callback that receives a list of ArchivedState values when they change.
 */
package unnamed

interface StatesListener {
    fun onStatesChanged(states: List<ArchivedState>)
}
