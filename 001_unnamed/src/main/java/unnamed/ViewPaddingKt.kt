/*
 * Applies 8dp, converted to pixels, as the second and fourth padding values.
 */
package unnamed

fun ContactItemView.applyDefaultPadding() {
    val verticalSpacing = context.dpToPx(8)
    setPaddingAll(0, verticalSpacing, 0, verticalSpacing)
}
