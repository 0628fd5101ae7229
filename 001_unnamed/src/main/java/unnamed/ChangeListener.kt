/*
 * Callback that receives a boolean change and returns a boolean result.
 */
package unnamed

interface ChangeListener {
    fun onChange(change: Boolean): Boolean
}
