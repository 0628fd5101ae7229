package unnamed

import android.view.ViewGroup

/**
 * Returns true only when setMargins was called; false when all four margins already match.
 */
fun ViewGroup.MarginLayoutParams.applyMargins(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
): Boolean {
    // Leave the params untouched and report no change when the margins are already set
    if (left == leftMargin &&
        top == topMargin &&
        right == rightMargin &&
        bottom == bottomMargin
    ) return false

    setMargins(left, top, right, bottom)

    return true
}
