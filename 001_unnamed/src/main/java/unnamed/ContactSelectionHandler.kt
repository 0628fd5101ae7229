/*
 * Declares observing selection as WrappedLiveData<Int> and selecting by position.
 */
package unnamed

interface ContactSelectionHandler {
    fun observeSelection(): WrappedLiveData<Int>

    fun select(position: Int)
}
