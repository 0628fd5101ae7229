/*
 * Contract for selecting list positions and observing the selected ones, and for clearing them.
 */
package unnamed

interface PositionSelector : Clearable {

    fun selectPosition(position: Int)

    fun getSelectedPositions(): WrappedLiveData<Int>
}
