/*
 * Keeps the current user's workspace permissions, role, active member, team size, owner email,
 * workspace ids and assign filter mode in behavior subjects, each readable through a synchronous
 * getter and, for most, through a distinct-until-changed observable. The init block subscribes to
 * the team member use case and workspace repository on the io scheduler and pushes each emission
 * into the matching subject. Permissions and the team member count are combined to derive the
 * assign filter mode. refreshPermissions is the one pull path: it fetches permissions for the
 * active workspace and publishes them through RefreshPermissionsLogger.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class PermissionsStore(
    private val teamMembersUseCase: TeamMemberUseCase,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceManager: WorkspacePrefs,
    private val userSettings: UserSessionStorage,
) : ActiveMemberProvider {

    /**
     * Seeded with an empty list so getWorkspaceIds has a value before the first workspace
     * emission.
     */
    private val workspaceIdsSubject: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())
    private val workspaceIds = workspaceIdsSubject.distinctUntilChanged()

    /**
     * Created without a seed, so getMemberCount falls back to 0 until team members first emit.
     */
    private val memberCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val memberCount = memberCountSubject.distinctUntilChanged()

    private val hasMultipleMembersSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val hasMultipleMembers = hasMultipleMembersSubject.distinctUntilChanged()

    /**
     * Unseeded as well, so getOwnerEmail returns an empty string until an owner is seen.
     */
    private val ownerEmailSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val ownerEmail = ownerEmailSubject.distinctUntilChanged()

    private val myRoleSubject: BehaviorSubject<MemberRole> = BehaviorSubject.create()

    private val myRole = myRoleSubject.distinctUntilChanged()

    private val assignFilterSubject = BehaviorSubject.create<FilterMode>()
    private val assignFilter = assignFilterSubject.distinctUntilChanged()

    private val activeMemberSubject = BehaviorSubject.create<TeamMember>()

    /**
     * Internal so RefreshPermissionsLogger can publish refreshed permissions; the empty-set seed
     * lets combineLatest below emit as soon as team members arrive.
     */
    internal val permissionsSubject = BehaviorSubject.createDefault<Set<ContactScope>>(emptySet())
    private val permissions: Observable<Set<ContactScope>> = permissionsSubject.distinctUntilChanged()

    init {
        // Set active member
        val activeMember = teamMembersUseCase.observeActiveTeamMember()
            .subscribeOn(Schedulers.io())
            .doOnNext(ActiveMemberLogger)

        // Resources without data are dropped in updateActiveMember, so after a removal the
        // previous member stays in the subject.
        activeMember.subscribeWithLogging(LogCategory.TEAM_MEMBER, "getActiveMember") {
            updateActiveMember(it)
        }

        // Set permissions
        val permissions = workspaceRepository.observePermissions()
            .subscribeOn(Schedulers.io())
            .doOnNext(PermissionsLogger)
            .doOnError(PermissionsErrorLogger)

        permissions.subscribeWithLogging(LogCategory.WORKSPACE, "getActiveRole permissions") {
            updatePermissions(it)
        }

        // This chain has no subscription of its own; its writes to the role, owner, count and
        // multiple-member subjects run only through the combineLatest subscription below.
        val teamMembers = teamMembersUseCase.observeTeamMembers()
            .map { members ->
                val myEmail = userSettings.profile?.email
                val me = members.firstOrNull { it.email == myEmail }
                val myRole = me?.role ?: "NOT FOUND"
                android.util.Log.d("PERMISSIONS_DEBUG", "getTeamMembers emit: total=${members.size}, myEmail=$myEmail, myRole=$myRole")

                // The role is published only when the user is found and the role string maps to a
                // MemberRole; otherwise the previous role stays.
                me?.let {
                    MemberRole.fromValue(it.role)?.let { role ->
                        myRoleSubject.onNext(role)
                    }
                }

                // The first member with the owner role supplies the owner email; if none is found
                // the earlier value stays.
                val ownerEmail = members.firstOrNull { member ->
                    member.role == MemberRole.OWNER.value
                }
                ownerEmail?.let {
                    ownerEmailSubject.onNext(it.email)
                }


                memberCountSubject.onNext(members.size)

                hasMultipleMembersSubject.onNext(members.size > 1)

                return@map members.size
            }

        // Combines the distinct permissions with the member count, so the filter is recomputed
        // when either changes.
        Observables
            .combineLatest(this.permissions, teamMembers)
            .map(AssignFilterMapper)
            .subscribeWithLogging(LogCategory.WORKSPACE, " show assign filter") { updateAssignFilter(it) }

        val workspaceIdsObservable = observeWorkspaceIds().subscribeOn(Schedulers.io())

        workspaceIdsObservable
            .subscribeWithLogging(LogCategory.WORKSPACE, " workspacesIds State") {
                updateWorkspaceIds(it)
            }
    }

    override fun getActiveMember(): TeamMember? {
        // Falls back to building a member only while no active member has been emitted.
        return activeMemberSubject.value ?: buildActiveMember()
    }

    fun getPermissions(): Set<ContactScope> {
        return permissionsSubject.value  ?: emptySet()
    }

    fun getPermissionsObservable(): Observable<Set<ContactScope>> {
        return permissions
    }

    fun getMyRole(): MemberRole? {
        return myRoleSubject.value
    }

    /**
     * While syncing, prefers the telemetry override, else builds a member from the profile email
     * and active workspace id; checkNotNull throws IllegalStateException if the profile or its
     * email is null.
     */
    fun buildActiveMember(): TeamMember? = if (userSettings.isSyncing) {
        HttpTelemetry.getActiveMemberOverride()
            ?: TeamMember(
                checkNotNull(userSettings.profile?.email),
                null,
                workspaceManager.getActiveWorkspaceIdValue(),
                null
            )
    } else {
        ErrorLogger.log("No team member")
        null
    }

    fun getMemberCount(): Int {
        return memberCountSubject.value ?: 0
    }

    fun hasMultipleMembers(): Boolean {
        return hasMultipleMembersSubject.value ?: false
    }
    fun getHasMultipleMembersObservable(): Observable<Boolean> {
        return hasMultipleMembers
    }

    fun getMyRoleObservable(): Observable<MemberRole> {
        return myRole
    }

    fun getOwnerEmail(): String {
        return ownerEmailSubject.value ?: ""
    }

    fun getAssignFilterObservable(): Observable<FilterMode> {
        return assignFilter
    }

    private inline fun updateActiveMember(resource: Resource<TeamMember>) {
        resource.getDataOrNull()?.let { activeMemberSubject.onNext(it) }
    }

    private inline fun updatePermissions(resource: Set<ContactScope>) {
        permissionsSubject.onNext(resource)
    }

    /**
     * Each call builds a new chain from the repository; the init block subscribes to one of these
     * to fill the stored ids.
     */
    fun observeWorkspaceIds(): Observable<List<String>> {
        return workspaceRepository
            .observeWorkspaces()
            .map(WorkspaceIdsMapper)
    }

    fun getWorkspaceIds(): List<String> {
        // Because the subject is seeded with an empty list, this returns an empty list before the
        // first workspace emission.
        return workspaceIdsSubject.value!!
    }

    fun getWorkspaceIdsObservable(): Observable<List<String>> {
        return workspaceIds
    }

    fun observeWorkspaceTitles(): Observable<List<String>> {
        return workspaceRepository.observeWorkspaces()
            .map(WorkspaceTitlesMapper)
    }

    private inline fun updateWorkspaceIds(resource: List<String>) {
        workspaceIdsSubject.onNext(resource)
    }

    private inline fun updateAssignFilter(mode: FilterMode) {
        assignFilterSubject.onNext(mode)
    }

    /**
     * Reloads the permissions of the active workspace and publishes them.
     * Errors are logged and swallowed.
     */
    fun refreshPermissions(): Completable {
        // A blank id completes at once without any request.
        val workspaceId = workspaceManager.getActiveWorkspaceIdValue()
        if (workspaceId.isBlank()) {
            io.sentry.android.core.SentryLogcatAdapter.w("PERMISSIONS_DEBUG", "refreshPermissions: No active workspace")
            return Completable.complete()
        }

        android.util.Log.d("PERMISSIONS_DEBUG", "refreshPermissions: START for workspaceId=$workspaceId, current permissions=${permissionsSubject.value}")

        // On success RefreshPermissionsLogger pushes the set into permissionsSubject, and an
        // unchanged set is then filtered out by distinctUntilChanged before observers see it.
        return workspaceRepository.getPermissions(workspaceId)
            .doOnSuccess(RefreshPermissionsLogger(workspaceId, this))
            .doOnError(RefreshPermissionsErrorLogger)
            .ignoreElement()
            .onErrorComplete()
    }

    companion object
}
