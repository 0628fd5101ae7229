package unnamed

/**
 * The settings as the app keeps them on the device (LocalSettingsStore reads and writes them, and
 * SettingsMapper merges them with the server's); it is LocalSettings.
 */
typealias UserSettingsDto = LocalSettings
