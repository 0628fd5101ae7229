package unnamed

/** The side of a view that takes the window insets as padding. */
enum class InsetSide {
    HORIZONTAL,
    BOTTOM,
    TOP
}
