/*
 * Display callbacks for showing or hiding progress, showing an error or business details, and
 * closing.
 */
package unnamed

interface BusinessDetailsView {
    fun showProgress()
    fun hideProgress()

    fun showError()

    fun showDetails(model: BusinessCardViewNavigation?)

    fun close()
}
