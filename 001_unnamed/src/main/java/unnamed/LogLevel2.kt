package unnamed

/** Tags of the app's debug log calls. */
enum class LogLevel2 {
    DEBUG,
    LOCALIZE,
    BAS_VIEW_MODEL
}
