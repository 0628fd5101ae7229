package unnamed

/** The visibility a view is animating towards. */
enum class VisibilityState {
    SHOW,
    HIDE
}
