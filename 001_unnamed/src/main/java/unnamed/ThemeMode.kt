package unnamed

/**
 * How the tags screen shows its contacts; stored by ordinal, LIST (the default, 0) first.
 */
enum class ThemeMode {
    LIST,
    BOARD
}
