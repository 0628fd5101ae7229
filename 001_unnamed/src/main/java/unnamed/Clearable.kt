/*
 * Gives implementers a clear() that calls clearViewModel only on BaseViewModel instances.
 */
package unnamed

interface Clearable {
    fun clear() {
        (this as? BaseViewModel)?.clearViewModel()
    }
}
