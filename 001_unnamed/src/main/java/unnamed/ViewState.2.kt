/*
 * Holds a view's padding and margin dimensions together, and can be built directly from a View.
 */
package unnamed

import android.view.View

data class ViewState(
    val paddings: ViewDimensions,
    val margins: ViewDimensions
) {
    constructor(view: View)
            : this(view.paddingDimens, view.marginDimens)
}
