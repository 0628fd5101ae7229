package unnamed

/** Where a snackbar's text sits across its width. */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
