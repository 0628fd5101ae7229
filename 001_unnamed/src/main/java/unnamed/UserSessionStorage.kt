/*
 * Declares the storage contract for the signed-in user's session: flags, tokens, profile,
 * workspace data and counters, exposed as properties and setter methods. Changes can be observed
 * through account, which emits non-null profiles, and observeChanges, which emits Unit.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface UserSessionStorage {
    var isOnline: Boolean

    var createdAt: Long

    val lastSyncToken: String?

    var preferences: Map<SyncType, String>

    fun setDeviceId(id: String)

    var theme: ThemeMode

    fun setNotificationsEnabled(enabled: Boolean)

    /**
     * Positions are stored per workspaceId and read back with getWorkspacePosition.
     */
    fun updateWorkspacePosition(workspaceId: String, position: Int)

    var isPremium: Boolean

    var isRegistered: Boolean

    /**
     * The profile can be null here, and setProfile also accepts null.
     */
    val profile: UserProfile?

    fun setProfile(profileDC: UserProfile?)

    var subscription: ThemeMode?

    fun setLogin(login: AuthResult)

    fun setWorkspaceId(id: String)

    fun setSynced(isSynced: Boolean)

    var workspace: SortType?

    val isVerified: Boolean

    val isReady: Boolean

    val isSyncing: Boolean

    val userName: String?

    val phoneNumber: String?

    var provider: AuthProvider?

    var isNewUser: Boolean

    var isOnboarded: Boolean

    var isPaused: Boolean

    fun setVerificationCode(code: String)

    val accessToken: String?

    val refreshToken: String?

    val isFirstLaunch: Boolean

    /**
     * Besides this mutable property, setAcceptedTerms is a separate setter that also takes a
     * Boolean.
     */
    var hasAcceptedTerms: Boolean

    val isTokenExpired: Boolean

    val region: String?

    var launchCount: Int

    val email: String?

    val isDirty: Boolean

    var isEnabled: Boolean

    var isBlocked: Boolean

    fun getWorkspacePosition(workspaceId: String): Int

    /**
     * clear, cleanupStorage and resetSession are three distinct reset operations, and this
     * contract does not say how they differ.
     */
    fun clear()

    var lastUpdateTime: Long

    fun setUserId2(userId: String?)

    fun setNeedsUpdate(need: Boolean)

    fun setAnalyticsEnabled(enabled: Boolean)

    fun addHistory(history: RecentSearchEntry)

    fun setDirtyFlag(dirty: Boolean)

    var unreadCount: Int

    val account: Observable<UserProfile>

    var syncTimestamp: Long

    fun cleanupStorage()

    fun observeChanges(): Observable<Unit>

    fun resetSession()

    // Setters of fields that only have a val above (isVerified, isReady, userName), and two
    // write-only warning flags.
    fun setAcceptedTerms(value: Boolean)

    fun setReadyFlag(value: Boolean)

    fun setUserName(value: String?)

    fun setVerified(value: Boolean)

    fun setContactAllPermissionWarning(value: Boolean)
}
