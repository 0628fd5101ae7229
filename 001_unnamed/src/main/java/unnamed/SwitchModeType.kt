package unnamed

/**
 * Which screens the toolbar's list/board toggle switches between.
 */
enum class SwitchModeType {
    Calls,
    Tags
}
