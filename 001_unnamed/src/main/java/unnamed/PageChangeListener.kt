/*
 * Callback reporting the current page together with the total page count.
 */
package unnamed

interface PageChangeListener {
    fun onPageChanged(page: Int, totalPages: Int)
}
