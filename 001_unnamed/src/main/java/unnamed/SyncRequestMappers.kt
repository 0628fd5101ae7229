package unnamed

/**
 * Only company, deviceInfo and appInfo come from workspace. Everything else keeps its
 * createWithDefaults value.
 */
fun WorkspaceProvider.toRequestModel() = SyncStatus.createWithDefaults(
    company = workspace.company,
    deviceInfo = workspace.deviceInfo,
    appInfo = workspace.appInfo,
)
