/*
 * Fires a payload-free SingleLiveEvent by setting its value to Unit.
 */
package unnamed

class UnitSignal : SingleLiveEvent<Unit>() {
    fun emit() {
        value = Unit
    }
}
