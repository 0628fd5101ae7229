package unnamed

val UserSessionStorage.profileEmail: String?
    get() {
        return profile?.email
    }

/**
 * Returns -1 when no workspace is active.
 */
fun UserSessionStorage.getProfileWorkspacePosition(workspaceManager: WorkspaceManager): Int =
    if (workspaceManager.hasActiveWorkspace) {
        getWorkspacePosition(workspaceManager.currentActiveWorkspaceId!!)
    } else {
        -1
    }

/**
 * Does nothing when no workspace is active.
 */
fun UserSessionStorage.setProfileWorkspacePosition(workspaceManager: WorkspaceManager, position: Int) {
    if (workspaceManager.hasActiveWorkspace) {
        updateWorkspacePosition(workspaceManager.currentActiveWorkspaceId!!, position)
    }
}

fun UserSessionStorage.profileWithOverride(): UserProfile? {
    // When a pending name (userName) is set, it replaces the name in the returned copy; the stored
    // profile stays as it was.
    val pendingName = userName
    return if (pendingName != null) profile?.copy(name = pendingName) else profile
}

fun UserSessionStorage.isEligible(): Boolean {
    return isSyncing && isFirstLaunch && isPaused
}


fun UserSessionStorage.renameProfile(name: String) {
    profile?.copy(name = name)?.let { setProfile(it) }
    // The pending name is cleared even when there is no profile to rename.
    setUserName(null)
}
