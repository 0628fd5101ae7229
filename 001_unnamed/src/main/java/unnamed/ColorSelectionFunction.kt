/*
 * Forwards each chosen hex color string to the presenter's applyColor.
 */
package unnamed

class ColorSelectionFunction(
    private val presenter: BusinessCardEditPresenter
) : (String) -> Unit {

    override fun invoke(hex: String) {
        presenter.applyColor(hex)
    }

}
