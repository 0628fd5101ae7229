package unnamed

/**
 * The direction a layout reads in, as LayoutDirectionProvider reports it from the configuration.
 */
enum class LayoutDirection {
    LTR,
    RTL
}
