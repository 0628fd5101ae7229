package unnamed

/**
 * The stages a floating call view goes through, one for each callback of [FloatingView.Listener].
 */
enum class FloatingViewState {
    COLLAPSING,
    COLLAPSED,
    CLOSING,
    CLOSED,
    EXPANDING,
    EXPANDED,
}
