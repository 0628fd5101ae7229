package unnamed

/**
 * Callers name the store of the workspace's members, role and permissions WorkspaceStateManager;
 * it is PermissionsStore.
 */
typealias WorkspaceStateManager = PermissionsStore
