/*
 * Builds a WindowInsetsCompat type bitmask by OR-ing in the Type value for each flag that is true.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat.Type

fun typeMask(
    ime: Boolean = false,
    navigationBars: Boolean = false,
    statusBars: Boolean = false,
    systemGestures: Boolean = false,
    mandatorySystemGestures: Boolean = false,
    displayCutout: Boolean = false,
    captionBar: Boolean = false,
    tappableElement: Boolean = false,
): Int {
    // With every flag false the result is 0. Setting statusBars and navigationBars gives
    // Type.statusBars() or Type.navigationBars(), and the order of the ORs does not change the
    // result.
    var typeMask = if (ime) Type.ime() else 0
    if (navigationBars) typeMask = typeMask or Type.navigationBars()
    if (statusBars) typeMask = typeMask or Type.statusBars()
    if (systemGestures) typeMask = typeMask or Type.systemGestures()
    if (displayCutout) typeMask = typeMask or Type.displayCutout()
    if (captionBar) typeMask = typeMask or Type.captionBar()
    if (tappableElement) typeMask = typeMask or Type.tappableElement()
    if (mandatorySystemGestures) typeMask = typeMask or Type.mandatorySystemGestures()
    return typeMask
}
