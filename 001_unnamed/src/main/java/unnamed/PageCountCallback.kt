/*
 * Callback that is told when the total number of pages changes.
 */
package unnamed

interface PageCountCallback {

    fun onTotalPagesChanged(totalPages: Int)
}
