/*
 * Declares board commands a screen can trigger; openBoard identifies the board by its uuid.
 */
package unnamed

interface BoardActions {
    fun showLoading()
    fun openBoard(uuid: String)
    fun refresh()
}
