package unnamed

/**
 * The calls settings screen as its permission delegate holds it (CallsPermissionDelegate.attachView).
 */
interface SettingsCallsView
