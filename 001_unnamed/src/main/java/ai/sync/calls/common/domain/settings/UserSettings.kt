/*
 * Stores the signed-in user's session and app settings in one private SharedPreferences file and
 * exposes them through UserSessionStorage. Most interface members read or write a delegated
 * preference field whose name differs from the member's own name. Other members read raw keys
 * directly, and some of those keys are typed as string literals. During login, setLogin calls
 * setProfile, which writes the profile JSON, pushes it to the account relay and tags crash and
 * analytics reporting. setLogin then writes the tokens and the connection state, and resetSession
 * later removes them. Search history is kept as one JSON payload, which every read re-sorts,
 * de-duplicates, trims and saves back.
 */
package ai.sync.calls.common.domain.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormetia.leader.R

import io.reactivex.rxjava3.core.Observable

import unnamed.AnalyticsLogger4
import unnamed.AuthProvider
import unnamed.AuthResult
import unnamed.BehaviorRelay2
import unnamed.BooleanPreferenceAdapter
import unnamed.EventRelay
import unnamed.GsonJsonCodec
import unnamed.IntPreferenceAdapter
import unnamed.LogCategory
import unnamed.Logger
import unnamed.LongPreferenceAdapter
import unnamed.PreferenceProperty
import unnamed.RecentSearchEntry
import unnamed.SortType
import unnamed.StringPreference
import unnamed.SyncType
import unnamed.ThemeMode
import unnamed.UserProfile
import unnamed.UserSessionStorage
import unnamed.truncateToEight

/**
 * gson encodes and decodes the profile and the preferences map, jsonUtils handles the search
 * history payload, and dataDogTracker receives the user's email in setProfile.
 */
class UserSettings(
    app: Application,
    private val gson: Gson,
    private val jsonUtils: GsonJsonCodec,
    private val dataDogTracker: AnalyticsLogger4,
) : UserSessionStorage {

    /**
     * The file name comes from a string resource, so every instance built with the same
     * Application opens the same file.
     */
    private val prefs: SharedPreferences =
        app.getSharedPreferences(app.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE)

    /**
     * Marker value that cleanupStorage writes to KEY_CONNECTION_STATE and that isFirstLaunch
     * compares against.
     */
    private val connectedState = "exist"

    /**
     * This initializer calls the profile getter, which reads prefs, so prefs must be declared
     * above it. If a profile is already stored, the relay starts with it and new subscribers get
     * it at once. Otherwise account emits nothing until setProfile receives a non-null profile.
     */
    private val profileSubject = profile?.let {
        BehaviorRelay2.createDefault(it)
    } ?: BehaviorRelay2.create<UserProfile>()
    /**
     * Only setDeviceId pushes into this relay, so observeChanges emits once per setDeviceId call.
     */
    private val refreshSubject = EventRelay.create<Unit>()

    /**
     * The relays are exposed through hide(), so callers get only the Observable view and cannot
     * push values themselves.
     */
    private val accountObservable = profileSubject.hide()
    private val changesObservable = refreshSubject.hide()

    /**
     * The default of -1 matches no SortType entry, so workspace returns null until a sort is set.
     */
    private var proposalColumnSort by PreferenceProperty(prefs, KEY_PROPOSAL_COLUMN_SORT, IntPreferenceAdapter, -1)
    private var setupAssistantTime by PreferenceProperty(prefs, KEY_SETUP_ASSISTANT_TIME, LongPreferenceAdapter(), 0L)
    private var businessCardAssistantTime by PreferenceProperty(
        prefs,
        KEY_BUSINESS_CARD_ASSISTANT_TIME,
        LongPreferenceAdapter(),
        0L
    )
    private var assistantProposeTime by PreferenceProperty(
        prefs,
        KEY_ASSISTANT_PROPOSE_TIME,
        IntPreferenceAdapter,
        0
    )
    private var businessCardAssistantProposeTime by PreferenceProperty(
        prefs,
        KEY_BUSINESS_CARD_ASSISTANT_PROPOSE_TIME,
        IntPreferenceAdapter,
        0
    )
    /**
     * The default of 1 is used as an index into ThemeMode.values() by the subscription getter, so
     * the enum must have at least two entries.
     */
    private var callDisplayMode by PreferenceProperty(
        prefs,
        KEY_CALL_DISPLAY_MODE,
        IntPreferenceAdapter,
        1
    )
    private var tagDisplayMode by PreferenceProperty(
        prefs,
        KEY_TAG_DISPLAY_MODE,
        IntPreferenceAdapter,
        0
    )
    private var needBoardSync by PreferenceProperty(prefs, KEY_NEED_BOARD_SYNC, BooleanPreferenceAdapter(), true)
    private var needSyncLocalCalls by PreferenceProperty(
        prefs,
        KEY_NEED_SYNC_LOCAL_CALLS,
        BooleanPreferenceAdapter(),
        false
    )
    private var moveBoardItem by PreferenceProperty(prefs, KEY_MOVE_BOARD_ITEM, BooleanPreferenceAdapter(), false)
    private var needTagBoardSync by PreferenceProperty(prefs, KEY_NEED_TAG_BOARD_SYNC, BooleanPreferenceAdapter(), false)
    private var sortTagByPopularity by PreferenceProperty(
        prefs,
        KEY_SORT_TAG_BY_POPULARITY,
        BooleanPreferenceAdapter(),
        true
    )
    private var simCardsSelected by PreferenceProperty(
        prefs,
        KEY_SIM_CARDS_SELECTED,
        BooleanPreferenceAdapter(),
        false
    )
    private var hideEmptyProposalsColumnBoard by PreferenceProperty(
        prefs, KEY_HIDE_EMPTY_PROPOSALS_COLUMN_BOARD, BooleanPreferenceAdapter(), false
    )
    private var businessCardSmsMessage by PreferenceProperty(
        prefs,
        KEY_BUSINESS_CARD_SMS_MESSAGE,
        StringPreference(), null
    )
    private var notificationRingtoneUri by PreferenceProperty(
        prefs,
        KEY_NOTIFICATION_RINGTONE_URI,
        StringPreference(), null
    )
    private var personalUpdateToken by PreferenceProperty(
        prefs,
        KEY_PERSONAL_UPDATE_TOKEN,
        StringPreference(), null
    )
    private var restoreCompleted by PreferenceProperty(prefs, KEY_RESTORE_COMPLETED, BooleanPreferenceAdapter(), false)
    private var collabMigrationCompleted by PreferenceProperty(
        prefs, KEY_COLLAB_MIGRATION_COMPLETED,
        BooleanPreferenceAdapter(),
        false
    )
    private var lastOpenAfterCall by PreferenceProperty(
        prefs, KEY_LAST_OPEN_AFTER_CALL,
        LongPreferenceAdapter(),
        0L
    )
    private var fromVersionUpgraded by PreferenceProperty(
        prefs, KEY_FROM_VERSION_UPGRADED,
        IntPreferenceAdapter,
        -1
    )
    private var lastOpenMainScreen by PreferenceProperty(
        prefs, KEY_LAST_OPEN_MAIN_SCREEN,
        LongPreferenceAdapter(),
        0L
    )
    private var updatedProfileName by PreferenceProperty(
        prefs,
        KEY_UPDATED_PROFILE_NAME,
        StringPreference(), null
    )

    /**
     * The value is kept under KEY_NEED_TAG_BOARD_SYNC through the needTagBoardSync field.
     */
    override var isOnline: Boolean
        get() = needTagBoardSync
        set(value) {
            needTagBoardSync = value
        }

    override val isVerified: Boolean
        get() = hideEmptyProposalsColumnBoard

    /**
     * Builds the value from the stored id token. With no token stored, the result is "Bearer "
     * followed by nothing.
     */
    override val email: String
        get() = "Bearer $lastSyncToken"
    override val isReady: Boolean
        get() = sortTagByPopularity
    override var hasAcceptedTerms: Boolean
        get() = simCardsSelected
        set(value) {
            simCardsSelected = value
        }
    override var isBlocked: Boolean
        get() = needBoardSync
        set(value) {
            needBoardSync = value
        }

    /**
     * Writes the "exist" marker into the connection state, which makes isFirstLaunch return true.
     * resetSession removes that marker again.
     */
    override fun cleanupStorage() {
        val state = connectedState
        prefs.edit {
            putString(KEY_CONNECTION_STATE, state)
        }
    }

    override var isPremium: Boolean
        get() = collabMigrationCompleted
        set(value) {
            collabMigrationCompleted = value
        }
    override val isTokenExpired: Boolean
        get() = prefs.getBoolean("privacy_accepted", false)
    /**
     * True once setLogin has stored a non-empty id token, and false again after resetSession.
     */
    override val isSyncing: Boolean
        get() = lastSyncToken.isNotEmpty()
    override var workspace: SortType?
        get() = SortType.entries.getOrNull(proposalColumnSort)
        set(value) {
            proposalColumnSort = value?.ordinal ?: -1
        }
    override var subscription: ThemeMode?
        get() = ThemeMode.values()[callDisplayMode]
        set(value) {
            Logger.d(LogCategory.SETTINGS, { "callsDisplayMode set $value" })
            callDisplayMode = (value ?: ThemeMode.BOARD).ordinal
        }

    override fun setAcceptedTerms(value: Boolean) {
        hideEmptyProposalsColumnBoard = value
    }

    override val lastSyncToken: String
        get() = prefs.getString("id_token", "")!!
    override var launchCount: Int
        get() = assistantProposeTime
        set(value) {
            assistantProposeTime = value
        }
    override var syncTimestamp: Long
        get() = lastOpenAfterCall
        set(value) {
            lastOpenAfterCall = value
        }
    /**
     * Decoding covers both failure paths. Malformed JSON is caught, and a null result from Gson
     * falls through to the Elvis operator, so callers always get a map.
     */
    override var preferences: Map<SyncType, String>
        get() = personalUpdateToken?.let { json ->
            try {
                gson.fromJson<Map<SyncType, String>>(json, object : TypeToken<Map<SyncType, String>>() {}.type)
                    ?: mutableMapOf()
            } catch (ex: Exception) {
                mutableMapOf()
            }
        } ?: mutableMapOf()
        // Stored as JSON and decoded by the getter, which falls back to an empty map.
        set(value) {
            personalUpdateToken = gson.toJson(value)
        }
    override var lastUpdateTime: Long
        get() = setupAssistantTime
        set(value) {
            setupAssistantTime = value
        }
    // Reads KEY_NEED_SETUP_ASSISTANT, which setNeedsUpdate writes; the setter stores the restore workers' flag, which isDirty reads.
    override var isOnboarded: Boolean
        get() = prefs.getBoolean(KEY_NEED_SETUP_ASSISTANT, true)
        set(value) {
            restoreCompleted = value
        }
    override var isRegistered: Boolean
        get() = moveBoardItem
        set(value) {
            moveBoardItem = value
        }
    override var createdAt: Long
        get() = lastOpenMainScreen
        set(value) {
            lastOpenMainScreen = value
        }
    /**
     * The literal matches KEY_RETAINED_DATA_ACCOUNT, so this reads the value that setUserId2
     * writes or removes.
     */
    override val region: String?
        get() = prefs.getString("KEY_RETAINED_DATA_ACCOUNT", null)
    override var unreadCount: Int
        get() = fromVersionUpgraded
        set(value) {
            fromVersionUpgraded = value
        }
    override val isDirty: Boolean
        get() = restoreCompleted
    override val refreshToken: String?
        get() = updatedProfileName
    override val userName: String?
        get() = businessCardSmsMessage
    override val accessToken: String?
        get() = notificationRingtoneUri
    override var isEnabled: Boolean
        get() = needSyncLocalCalls
        set(value) {
            needSyncLocalCalls = value
        }
    override val account: Observable<UserProfile>
        get() = accountObservable
    /**
     * Stores the enum name, or null when given null. The getter passes the stored string, possibly
     * null, to AuthProvider.fromValue.
     */
    override var provider: AuthProvider?
        get() = AuthProvider.fromValue(prefs.getString(KEY_PROVIDER, null))
        set(value) {
            prefs.edit {
                putString(KEY_PROVIDER, value?.name)
            }
        }
    /**
     * Decodes the JSON that setProfile stored. When setProfile was given null, Gson wrote the text
     * "null", which decodes back to a null profile.
     */
    override val profile: UserProfile?
        get() = prefs.getString(KEY_PROFILE, null)?.let {
            gson.fromJson(it, UserProfile::class.java)
        }
    /**
     * True only while KEY_CONNECTION_STATE holds exactly "exist". That value can come from
     * cleanupStorage or from setLogin's connectionState.
     */
    override val isFirstLaunch: Boolean
        get() = prefs.getString(KEY_CONNECTION_STATE, "") == connectedState
    /**
     * The getter's literal is the same string as KEY_IS_NEW_USER, so it reads the flag that the
     * setter and setLogin write.
     */
    override var isNewUser: Boolean
        get() = prefs.getBoolean("KEY_IS_NEW_USER", false)
        set(isNewUser) {
            prefs.edit {
                putBoolean(KEY_IS_NEW_USER, isNewUser)
            }
        }
    /**
     * Reads the flag that setSynced writes. The literal must stay equal to KEY_IS_SYNC.
     */
    val isSynced: Boolean
        get() = prefs.getBoolean("KEY_IS_SYNC", false)

    /**
     * Returns -1 when no position has been saved for the workspace's key.
     */
    override fun getWorkspacePosition(workspaceId: String): Int =
        prefs.getInt(proposalColumnKey(workspaceId), -1)

    /**
     * Uses the same unchecked ordinal indexing as subscription. The stored value starts at 0, the
     * first ThemeMode entry.
     */
    override var theme: ThemeMode
        get() = ThemeMode.values()[tagDisplayMode]
        set(value) {
            Logger.d(LogCategory.SETTINGS, { "tagsDisplayMode set $value" })
            tagDisplayMode = value.ordinal
        }

    /**
     * This literal must match the one isTokenExpired reads.
     */
    override var isPaused: Boolean
        get() = prefs.getBoolean("privacy_accepted", false)
        set(value) {
            prefs.edit {
                putBoolean("privacy_accepted", value)
            }
        }

    // Newest-first search history without duplicates, capped at 10 entries; the trimmed list is stored back.
    fun getAllHistory(): List<RecentSearchEntry> {
        // A missing key yields "{}", which decodes to a payload whose lists may be null. The
        // orEmpty calls below handle that case.
        val historyJson = prefs.getString(KEY_HISTORY, "{}") ?: return emptyList()
        val history = jsonUtils.fromJsonOrDefault(
            historyJson,
            HistoryPayload(emptyList(), emptyList()),
            object : TypeToken<HistoryPayload>() {}
        )
            ?: return emptyList()

        // Sorting newest-first before distinctBy means that for each contactUuid, or for each
        // query text below, the newest entry is kept.
        val contacts = history
            .contacts
            .orEmpty()
            .sortedWith(ContactHistoryComparator())
            .distinctBy { it.contactUuid }
        val queries = history
            .queries
            .orEmpty()
            .sortedWith(QueryHistoryComparator())
            .distinctBy { it.query }

        // For example, 8 unique contacts and 5 unique queries give 13 items; they are merged
        // newest-first, the first 10 are kept, and those 10 are written back. Every call therefore
        // also writes to prefs.
        return (contacts + queries)
            .sortedWith(HistoryItemComparator())
            .take(10)
            .also(::storeHistory)
    }

    /**
     * Reads the value that setVerificationCode stores. A missing key gives an empty string.
     */
    override val phoneNumber: String
        get() = prefs.getString("KEY_PREV_VERSION_CODE", "") ?: ""

    override fun setAnalyticsEnabled(value: Boolean) {
        simCardsSelected = value
    }

    override fun setNotificationsEnabled(value: Boolean) {
        needSyncLocalCalls = value
    }

    override fun setUserName(value: String?) {
        businessCardSmsMessage = value
    }

    override fun observeChanges(): Observable<Unit> = changesObservable

    /**
     * Writes the value read by refreshToken, then notifies observeChanges subscribers. The value
     * is written before the notification, so subscribers reading refreshToken see the new value.
     */
    override fun setDeviceId(value: String) {
        updatedProfileName = value
        refreshSubject.accept(Unit)
    }

    override fun setContactAllPermissionWarning(value: Boolean) {
        // commit = true writes synchronously on the calling thread. The other edit blocks here use
        // the default asynchronous apply.
        prefs.edit(commit = true) {
            putBoolean(KEY_WARNING_CONTACT_ALL_PERMISSION, value)
        }
    }

    override fun setVerified(value: Boolean) {
        prefs.edit(commit = true) {
            putBoolean(KEY_WARNING_ADMIN_PERMISSION, value)
        }
    }

    override fun setWorkspaceId(value: String) {
        notificationRingtoneUri = value
    }

    /**
     * Writes the key that the isOnboarded getter reads. That getter defaults to true when the key
     * is absent.
     */
    override fun setNeedsUpdate(need: Boolean) {
        prefs.edit {
            putBoolean(KEY_NEED_SETUP_ASSISTANT, need)
        }
    }

    override fun setSynced(value: Boolean) {
        prefs.edit {
            putBoolean(KEY_IS_SYNC, value)
        }
    }

    override fun setDirtyFlag(value: Boolean) {
        collabMigrationCompleted = value
    }

    override fun setVerificationCode(value: String) {
        prefs.edit {
            putString(KEY_PREV_VERSION_CODE, value)
        }
    }

    fun setSyncing(value: Boolean) {
        moveBoardItem = value
    }

    /**
     * The key is built per workspace by proposalColumnKey, so positions for different workspaces
     * are stored separately.
     */
    override fun updateWorkspacePosition(workspaceId: String, position: Int) {
        prefs.edit {
            putInt(proposalColumnKey(workspaceId), position)
        }
    }

    override fun setReadyFlag(value: Boolean) {
        sortTagByPopularity = value
    }

    /**
     * Empties the whole preference file, including profile, history and tokens. The account relay
     * still holds its last profile, because clearing the file does not touch it.
     */
    override fun clear() {
        prefs.edit {
            clear()
        }
    }

    fun setLastSyncTime(value: Long) {
        setupAssistantTime = value
    }

    /**
     * Appends the new entry after the normalized list without trimming it. The next getAllHistory
     * call sorts the list, drops duplicates and cuts it back to 10.
     */
    override fun addHistory(history: RecentSearchEntry) {
        getAllHistory()
            .plus(history)
            .let(::storeHistory)
    }

    /**
     * A null profile is still written, as the JSON text "null", but it is not pushed to the relay.
     * Crashlytics and dataDogTracker are tagged only when the profile has an email.
     */
    override fun setProfile(profile: UserProfile?) {
        prefs.edit {
            gson.toJson(profile)
                ?.let { putString(KEY_PROFILE, it) }
        }
        profile?.let { profileSubject.accept(it) }
        profile?.email?.let {
            Logger.d(LogCategory.SETTINGS, { "setCustomKey ${profile.email}" })
            FirebaseCrashlytics.getInstance().setCustomKey("email", it)
            FirebaseCrashlytics.getInstance().setUserId(it)
            dataDogTracker.setUser(it)
        }
    }

    /**
     * setProfile runs first, so account subscribers get the new profile before the tokens are
     * written. Each edit block applies separately, and any token that is null in the result leaves
     * the earlier stored value in place.
     */
    override fun setLogin(login: AuthResult) {
        setProfile(login.profile)
        prefs.edit {
            login.idToken?.let { putString("id_token", it) }
        }
        prefs.edit {
            login.accessToken?.let { putString("access_token", it) }
        }
        prefs.edit {
            login.accessToken?.let { putString("refresh_token", it) }
        }
        prefs.edit {
            login.connectionState?.let { putString(KEY_CONNECTION_STATE, it) }
        }
        prefs.edit {
            // equals on a nullable String is null-safe, so a missing connectionState stores false,
            // and only "new" in any letter case stores true.
            putBoolean(KEY_IS_NEW_USER, login.connectionState.equals("new", ignoreCase = true))
        }
    }

    /**
     * Passing null removes the key, so region then returns null instead of an empty string.
     */
    override fun setUserId2(value: String?) {
        prefs.edit {
            if (value != null) {
                putString(KEY_RETAINED_DATA_ACCOUNT, value)
            } else {
                remove(KEY_RETAINED_DATA_ACCOUNT)
            }
        }
    }

    /**
     * Removes only the token, connection state and new-user keys. Profile, history and settings
     * stay in place, and isSyncing turns false.
     */
    override fun resetSession() {
        prefs.edit {
            remove("id_token")
            remove("access_token")
            remove("refresh_token")
            remove(KEY_CONNECTION_STATE)
            remove(KEY_IS_NEW_USER)
        }
    }

    /**
     * The mixed list is split back by subtype before encoding, so only Query and Contact entries
     * are written. If toJson returns null, the previously stored history stays as it was.
     */
    fun storeHistory(history: List<RecentSearchEntry>) {
        val jsonString = jsonUtils.toJson(
            HistoryPayload(
                queries = history.filterIsInstance<RecentSearchEntry.Query>(),
                contacts = history.filterIsInstance<RecentSearchEntry.Contact>()
            ),
            object : TypeToken<HistoryPayload>() {}
        )
        prefs.edit {
            jsonString?.let { putString(KEY_HISTORY, it) }
        }
    }

    /**
     * Gson can leave these lists null when a field is missing from the JSON, which is why they are
     * nullable and read with orEmpty.
     */
    class HistoryPayload(
        val queries: List<RecentSearchEntry.Query>?,
        val contacts: List<RecentSearchEntry.Contact>?,
    )

    /**
     * Compares o2 before o1, which reverses the natural order of time so the newest entries sort
     * first. The two comparators below use the same rule within each subtype.
     */
    private class HistoryItemComparator : Comparator<RecentSearchEntry> {
        override fun compare(o1: RecentSearchEntry, o2: RecentSearchEntry): Int {
            return compareValues(o2.time, o1.time)
        }
    }

    private class ContactHistoryComparator : Comparator<RecentSearchEntry.Contact> {
        override fun compare(o1: RecentSearchEntry.Contact, o2: RecentSearchEntry.Contact): Int {
            return compareValues(o2.time, o1.time)
        }
    }

    private class QueryHistoryComparator : Comparator<RecentSearchEntry.Query> {
        override fun compare(o1: RecentSearchEntry.Query, o2: RecentSearchEntry.Query): Int {
            return compareValues(o2.time, o1.time)
        }
    }

    /**
     * The key is the prefix followed by the workspace id after truncateToEight. Any two ids that
     * give the same truncated result share one stored position.
     */
    fun proposalColumnKey(workspaceId: String): String =
        KEY_PRICE_PROPOSAL_COLUMN_POSITION_PREFIX + workspaceId.truncateToEight()

    /**
     * Several getters repeat some of these key strings as literals, so renaming a constant here
     * also means updating those literal reads.
     */
    companion object {
        private const val KEY_WARNING_ADMIN_PERMISSION = "KEY_WARNING_ADMIN_PERMISSION"
        private const val KEY_WARNING_CONTACT_ALL_PERMISSION = "KEY_WARNING_CONTACT_ALL_PERMISSION"

        private const val KEY_NOTIFICATION_RINGTONE_URI = "KEY_NOTIFICATION_RINGTONE_URI"

        private const val KEY_MOVE_BOARD_ITEM = "KEY_MOVE_BOARD_ITEM"

        private const val KEY_NEED_BOARD_SYNC = "KEY_NEED_BOARD_SYNC"
        private const val KEY_NEED_TAG_BOARD_SYNC = "KEY_NEED_TAG_BOARD_SYNC"
        private const val KEY_NEED_SYNC_LOCAL_CALLS = "KEY_NEED_SYNC_LOCAL_CALLS"

        private const val KEY_SORT_TAG_BY_POPULARITY = "KEY_SORT_TAG_BY_POPULARITY"
        private const val KEY_IS_SYNC = "KEY_IS_SYNC"

        private const val KEY_PERSONAL_UPDATE_TOKEN = "KEY_PERSONAL_UPDATE_TOKEN"

        private const val KEY_IS_NEW_USER = "KEY_IS_NEW_USER"
        private const val KEY_UPDATED_PROFILE_NAME = "KEY_UPDATED_PROFILE_NAME"
        private const val KEY_RESTORE_COMPLETED = "KEY_RESTORE_COMPLETED"
        private const val KEY_COLLAB_MIGRATION_COMPLETED = "KEY_COLLAB_MIGRATION_COMPLETED"
        private const val KEY_FROM_VERSION_UPGRADED = "key_from_version_upgraded"
        private const val KEY_CONNECTION_STATE = "KEY_CONNECTION_STATE"
        private const val KEY_PROFILE = "KEY_PROFILE"
        private const val KEY_HISTORY = "KEY_HISTORY"
        private const val KEY_LAST_OPEN_MAIN_SCREEN = "key_last_open_main_screen"
        private const val KEY_LAST_OPEN_AFTER_CALL = "key_last_open_after_call"
        private const val KEY_PROPOSAL_COLUMN_SORT = "KEY_PROPOSAL_COLUMN_SORT"
        private const val KEY_PRICE_PROPOSAL_COLUMN_POSITION_PREFIX = "KEY_PRICE_PROPOSAL_COLUMN_POSITION_"

        private const val KEY_TAG_DISPLAY_MODE = "KEY_TAG_DISPLAY_MODE"
        private const val KEY_CALL_DISPLAY_MODE = "KEY_CALL_DISPLAY_MODE"

        private const val KEY_PREV_VERSION_CODE = "KEY_PREV_VERSION_CODE"
        private const val KEY_NEED_SETUP_ASSISTANT = "KEY_NEED_SETUP_ASSISTANT"
        private const val KEY_SETUP_ASSISTANT_TIME = "KEY_SETUP_ASSISTANT_TIME"

        private const val KEY_BUSINESS_CARD_SMS_MESSAGE = "KEY_BUSINESS_CARD_SMS_MESSAGE"
        private const val KEY_BUSINESS_CARD_ASSISTANT_TIME = "KEY_BUSINESS_CARD_ASSISTANT_TIME"
        private const val KEY_ASSISTANT_PROPOSE_TIME = "KEY_ASSISTANT_PROPOSE_TIME"
        private const val KEY_BUSINESS_CARD_ASSISTANT_PROPOSE_TIME = "KEY_BUSINESS_CARD_ASSISTANT_PROPOSE_TIME"

        private const val KEY_SIM_CARDS_SELECTED = "KEY_SIM_CARDS_SELECTED"

        private const val KEY_HIDE_EMPTY_PROPOSALS_COLUMN_BOARD = "KEY_HIDE_EMPTY_PROPOSALS_COLUMN_BOARD"

        private const val KEY_PROVIDER = "KEY_PROVIDER"

        private const val KEY_RETAINED_DATA_ACCOUNT = "KEY_RETAINED_DATA_ACCOUNT"
    }
}
