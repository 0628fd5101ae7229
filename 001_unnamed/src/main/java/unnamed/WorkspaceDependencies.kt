/*
 * Groups the permissions store, debug subscription API and user session storage for workspace
 * code.
 */
package unnamed

class WorkspaceDependencies(
    val workspaceStateManager: PermissionsStore,
    val debugSubscriptionApi: DebugSubscriptionApi,
    val userSettings: UserSessionStorage
)
