/*
 * Immutable left, top, right and bottom integers, with ZERO as the shared all-zero instance.
 */
package unnamed

data class ViewDimensions(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        val ZERO = ViewDimensions(0, 0, 0, 0)
    }
}
