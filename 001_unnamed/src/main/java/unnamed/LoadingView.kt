package unnamed

/**
 * Implementers toggle a progress indicator, which is non-cancelable by default.
 */
interface LoadingView{

    fun showProgress(show: Boolean, cancelable: Boolean = false)
}
