/*
 * Pairs a color string with whether it is currently selected.
 */
package unnamed

data class ColorItem(
    val color: String,
    val isSelected: Boolean
)
