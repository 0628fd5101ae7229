package unnamed

/**
 * Callers name the store of the active workspace WorkspaceManager; it is WorkspacePrefs.
 */
typealias WorkspaceManager = WorkspacePrefs
