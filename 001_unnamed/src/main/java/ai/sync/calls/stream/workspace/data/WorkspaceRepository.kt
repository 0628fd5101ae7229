/*
 * Keeps the workspace data stored on the device in step with the remote workspace API, and turns
 * the current user's workspace membership into a set of permissions. Most reads pass DAO streams
 * through directly. Token and subscription writes are wrapped in Completable.fromCallable, so
 * nothing is written until the caller subscribes. upsertWorkspaceLocal merges one server workspace
 * into the local tables inside a single database transaction: the workspace row, the team members
 * matched by email, and the roles. Permissions come from finding the profile email among the
 * workspace members and then looking up the role row for that member's workspace and role; the
 * observe variants re-run this whenever the active workspace id changes.
 */
package ai.sync.calls.stream.workspace.data

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.billing.SubscriptionConverter
import ai.sync.calls.billing.SubscriptionDTO
import ai.sync.calls.calls.data.AppDatabase
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.AppContainer
import unnamed.ContactScope
import unnamed.EventBus2
import unnamed.LogCategory
import unnamed.Maybe2
import unnamed.MemberRoleDao
import unnamed.Resource
import unnamed.SubscriptionMapper
import unnamed.SyncType
import unnamed.TeamMemberDao
import unnamed.UserSessionStorage
import unnamed.Workspace
import unnamed.WorkspaceApi
import unnamed.WorkspaceDC
import unnamed.WorkspacePrefs
import unnamed.WorkspaceMapper
import unnamed.WorkspaceService
import unnamed.WorkspaceTokenStore
import unnamed.WorkspaceUpdateDataDC
import unnamed.WorkspaceWithMembersDTO
import unnamed.WorkspacesRemoved
import unnamed.currentTimeMillis
import unnamed.emptySet
import unnamed.Logger
import unnamed.mapSingleList
import unnamed.wrapNullable

class WorkspaceRepository internal constructor(
    private val teamMemberDao: TeamMemberDao,
    private val workspaceDao: WorkspaceService,
    private val tokenDao: WorkspaceTokenStore,
    private val workspaceMapper: WorkspaceMapper,
    private val subscriptionMapper: SubscriptionMapper,
    private val teamMemberMapper: TeamMemberMapper,
    private val database: AppDatabase,
    private val workspaceApi: WorkspaceApi,
    private val userSettings: UserSessionStorage,
    private val memberRoleDao: MemberRoleDao,
    private val workspaceManager: WorkspacePrefs
) {

    /**
     * The read runs lazily on each subscription, keyed by workspace id plus the SyncType name. The
     * result is always wrapped as success, so a failing DAO read reaches the caller as a Single
     * error rather than an error Resource.
     */
    fun loadWorkspaceToken(workspaceId: String,
                       type: SyncType): Single<Resource<String>> {
        return Single.fromCallable { Resource.success(tokenDao.getToken(workspaceId, type.name)) }
    }

    fun observeWorkspaces(): Observable<List<WorkspaceDTO>> {
        return workspaceDao.observeWorkspaces()
    }

    fun loadWorkspaceModels(): Single<List<Workspace>> {
        return workspaceDao.getWorkspaces()
            .mapSingleList(workspaceMapper::toDomain)
    }

    /**
     * Converts each stored workspace to its data-class form with the mapper, keeping the DAO's
     * order.
     */
    fun getWorkspaces(workspaceId: String?): Single<List<WorkspaceDC>> {
        return workspaceDao.getWorkspaces()
            .map { list -> list.map { workspaceMapper.toDataClass(it) } }
    }

    /**
     * distinctUntilChanged drops an emission equal to the previous list, so subscribers are not
     * woken by writes that leave the joined rows unchanged.
     */
    fun observeSubscriptions(): Observable<List<WorkspaceWithMembersDTO>> {
        return workspaceDao.observeMembers()
            .distinctUntilChanged()
    }


    fun getTeamMembers(workspaceId: String): Single<List<TeamMemberDTO>> {
        return teamMemberDao.loadWorkspaceMembers(workspaceId)
    }

    /**
     * Any error while resolving the member or role becomes false, so callers see a denial instead
     * of an error. For example, permissions {A, B} checked for B give true, and an empty set gives
     * false.
     */
    fun hasPermission(
        workspaceId: String,
        permission: ContactScope
    ): Single<Boolean> {
        return getPermissions(workspaceId)
            .map(PermissionFilter(permission))
            .onErrorReturn { false }
    }

    private class PermissionFilter(private val permission: ContactScope) :
        io.reactivex.rxjava3.functions.Function<Set<ContactScope>, Boolean> {
        override fun apply(value: Set<ContactScope>): Boolean {
            return value.contains(permission)
        }
    }

    /**
     * The workspace list is requested for the email in the session storage; the logging consumer
     * only reads the list and passes it on unchanged.
     */
    fun fetchWorkspacesFromServer(): Single<List<WorkspaceDC>> {
        return workspaceApi.getWorkspaces(userSettings.email)
            .doOnSuccess(WorkspacesLogger)
    }

    object WorkspacesLogger : Consumer<List<WorkspaceDC>> {
        override fun accept(workspaces: List<WorkspaceDC>) {
            workspaces.forEach { workspace ->
                Log.d("SYNC_MEMBERS", "loadWorkspaces: uuid=${workspace.uuid}, name=${workspace.name}, members=${workspace.members?.size ?: "NULL"}, roles=${workspace.roles?.size ?: "NULL"}")
            }
        }
    }

    /**
     * A blank active id emits DEFAULT without querying the DAO. switchMap drops the previous
     * workspace's stream when the id changes, so a late emission from the old workspace cannot
     * follow the new one.
     */
    fun observeActiveSubscription(): Observable<SubscriptionDTO> {
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap {
                if (it.isBlank()) {
                    Observable.just(SubscriptionDTO.DEFAULT)
                } else {
                    workspaceDao.observeWorkspace(it)
                        .map(SubscriptionOrDefault)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * A workspace row with no subscription maps to DEFAULT, so the stream never carries null.
     */
    object SubscriptionOrDefault : io.reactivex.rxjava3.functions.Function<WorkspaceDTO, SubscriptionDTO> {
        override fun apply(workspace: WorkspaceDTO): SubscriptionDTO {
            return workspace.subscription ?: SubscriptionDTO.DEFAULT
        }
    }

    /**
     * Resetting writes the same workspace/type key with a null token through update, instead of
     * deleting the row.
     */
    fun resetWorkspaceTokenAsync(workspaceId: String, type: SyncType): Completable {
        return Completable.fromCallable {
            ErrorLogger.instance.logDebug("Workspace", "resetWorkspaceToken : $workspaceId -> ${type.name}")
            tokenDao.update(TokenDTO(workspaceId, type.name, null))
        }
    }

    fun saveWorkspace(workspace: WorkspaceDC): Completable {
        return workspaceDao.updateWorkspaceDetails(workspace.uuid, workspace.name, workspace.industry, workspace.companySize, null)
    }

    /**
     * The mapping and the write both run inside the callable, so a mapping failure surfaces as an
     * error of the returned Completable.
     */
    fun saveWorkspaceSubscriptionAsync(workspace: WorkspaceDC): Completable {
        return Completable.fromCallable {
            saveSubscription(subscriptionMapper.toBillingInfo(workspace.subscription), workspace.uuid)
        }
    }

    /**
     * Runs synchronously on the caller's thread; the non-null assertion makes it throw if the
     * converter returns null for the given subscription.
     */
    fun saveSubscription(subscriptionDTO: SubscriptionDTO?, workspaceId: String) {
        val subscription = SubscriptionConverter().toJson(subscriptionDTO)!!
        workspaceDao.setSubscription(workspaceId, subscription)
    }

    /**
     * The token is stored under the workspace id and the SyncType name, the same key that
     * loadWorkspaceToken reads.
     */
    fun updateWorkspaceTokenAsync(workspaceId: String, type: SyncType, token: String): Completable {
        return Completable.fromCallable {
            ErrorLogger.instance.logDebug("Workspace", "updateWorkspaceToken : $workspaceId")
            tokenDao.insert(TokenDTO(workspaceId, type.name, token))
        }
    }

    /**
     * rowId starts at 0 and is set inside the transaction lambda, because the lambda cannot return
     * a value through runInTransaction. An exception anywhere below rolls back the workspace,
     * member and role writes together.
     */
    fun upsertWorkspaceLocal(workspaceDC: WorkspaceDC): Long {
        var rowId = 0L
        database.runInTransaction {
            rowId = workspaceDao.upsert(workspaceMapper.toDto(workspaceDC))
            Log.d("SYNC_MEMBERS", "upsertWorkspace: uuid=${workspaceDC.uuid}, name=${workspaceDC.name}")
            Log.d("SYNC_MEMBERS", "upsertWorkspace: members=${workspaceDC.members?.size ?: "NULL"}, roles=${workspaceDC.roles?.size ?: "NULL"}")
            // A null members list is treated as "unknown" and this pass leaves local members as
            // they are. An empty list is different: every local member of the workspace is then
            // deleted below.
            if (workspaceDC.members == null) {
                SentryLogcatAdapter.i("SYNC_MEMBERS", "upsertWorkspace: members is NULL \u2014 team members will NOT be updated!")
            } else {
                for (member in workspaceDC.members) {
                    Log.d("SYNC_MEMBERS", "  member: email=${member.email}, role=${member.role}, status=${member.invitationStatus}, name=${member.fullName}")
                }
            }
            val localMembers = teamMemberDao.getByWorkspace(workspaceDC.uuid)
            Log.d("SYNC_MEMBERS", "upsertWorkspace: LOCAL DB members (${localMembers.size}): ${localMembers.map { "${it.email}/${it.role}" }}")
            if (workspaceDC.members != null) {
                val serverEmails = workspaceDC.members.map { it.email }
                Log.d("SYNC_MEMBERS", "upsertWorkspace: SERVER emails (${serverEmails.size}): $serverEmails")
                // Local members that are no longer present on the server
                val removedIds = localMembers.filter { !serverEmails.contains(it.email) }.map { it.uuid }
                if (removedIds.isNotEmpty()) {
                    SentryLogcatAdapter.i("SYNC_MEMBERS", "upsertWorkspace: DELETING removed members (${removedIds.size}): $removedIds")
                } else {
                    Log.d("SYNC_MEMBERS", "upsertWorkspace: no members to delete")
                }
                // deleteByIds is called even when the list is empty; only the log line differs
                // between the two cases.
                teamMemberDao.deleteByIds(removedIds)
                // The members written come from the mapper applied to the whole workspace, not
                // from the email list above, so a null mapper result skips the write even though
                // deletions already happened.
                val members = teamMemberMapper.toTeamMembers(workspaceDC)
                if (members != null) {
                    Log.d("SYNC_MEMBERS", "upsertWorkspace: UPSERTING ${members.size} team members: ${members.map { "${it.email}/${it.role}" }}")
                    // The same list goes to insertAll and then updateAll, so every member is
                    // written by both passes.
                    teamMemberDao.insertAll(members)
                    teamMemberDao.updateAll(members)
                }
            } else {
                SentryLogcatAdapter.i("SYNC_MEMBERS", "upsertWorkspace: members is NULL \u2014 skipping member delete/update entirely")
            }
            if (workspaceDC.roles != null) {
                memberRoleDao.fetchForWorkspace(workspaceDC.uuid)
                // Each permission name is uppercased and resolved with ContactScope.valueOf. An
                // unknown name throws IllegalArgumentException, which aborts the whole
                // transaction.
                memberRoleDao.insertAll(workspaceDC.roles.map { role ->
                    MemberRoleDTO(role.name, workspaceDC.uuid, role.permissions.mapTo(HashSet()) { ContactScope.valueOf(it.uppercase()) })
                })
            }
        }
        return rowId
    }

    /**
     * The active id is saved before the profile check, so it changes even when the email is
     * missing and the member removal is skipped.
     */
    fun activateWorkspace(uuid: String) {
        ErrorLogger.instance.logDebug("Workspace", "activateWorkspace : $uuid")
        workspaceManager.setActiveWorkspaceId(uuid)
        val currentUserEmail = userSettings.profile?.email
        if (currentUserEmail == null) {
            ErrorLogger.instance.logDebug("Workspace", "activateWorkspace : profile not cached yet, skip member status update")
            return
        }
        // The row is addressed by the composite key built from the current user's email and the
        // workspace uuid.
        teamMemberDao.removeByUuid(TeamMemberDTO.combineKey(currentUserEmail, uuid))
    }

    /**
     * The timestamp is taken when this method is called, not when the returned Completable is
     * subscribed.
     */
    public fun updateMemberAccess(activeWorkspaceId: String, memberAccessAll: Boolean): Completable {
        return workspaceDao.updateMemberAccess(
            activeWorkspaceId,
            memberAccessAll,
            AppContainer.now().toEpochMilli()
        )
    }

    public fun renameWorkspace(workspaceId: String, name: String): Completable {
        return workspaceDao.changeWorkspaceName(workspaceId, name)
    }

    public fun removeWorkspaces(ids: List<String>): Completable {
        return workspaceDao.deleteWorkspaces(ids)
    }

    /**
     * Runs synchronously: the rows are removed before WorkspacesRemoved is posted, so listeners
     * see the event only after the deletion.
     */
    fun deleteWorkspaces(workspaces: List<String>) {
        Logger.log(LogCategory.WORKSPACE, { "deleteWorkspaces $workspaces" })
        workspaceDao.removeWorkspaces(workspaces)
        EventBus2.create().post(WorkspacesRemoved(workspaces))
    }

    /**
     * The update timestamp is created inside fromCallable, so it reflects subscription time; the
     * create request then uses the session email.
     */
    fun createWorkspace(id: String, name: String, industry: String, size: String): Single<WorkspaceDC> {
        return Single.fromCallable { WorkspaceUpdateDataDC(id, name, industry, size, currentTimeMillis()) }
            .flatMap { workspaceApi.createWorkspace(userSettings.email, it) }
    }

    /**
     * The profile email is read again for every member-list emission, so a profile that loads
     * later is picked up on the next change to the member rows.
     */
    fun activeMember(): Observable<Resource<TeamMemberDTO>> {
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { workspaceId ->
                Logger.log(LogCategory.TEAM_MEMBER, { "activeWorkspaceId $workspaceId" })
                teamMemberDao.observeByWorkspace(workspaceId).distinctUntilChanged()
            }
            .map { members ->
                Logger.log(LogCategory.TEAM_MEMBER, { "members list $members" })
                val myEmail = userSettings.profile?.email
                val me = members.firstOrNull { it.email == myEmail }
                if (me == null) {
                    SentryLogcatAdapter.i("SYNC_MEMBERS", "getActiveMember: myEmail=$myEmail NOT FOUND in workspace members (${members.size}): ${members.map { it.email }}")
                } else {
                    Log.d("SYNC_MEMBERS", "getActiveMember: found email=${me.email}, role=${me.role}")
                }
                // When no member matches, this still emits success, carrying a null member;
                // observePermissions relies on that to emit an empty set.
                Resource.success(me)
            }
    }

    /**
     * One-shot counterpart of activeMember for an explicit workspace id; a missing match is
     * wrapped as an empty Maybe2 rather than an error.
     */
    fun getActiveMember(workspaceId: String): Single<Maybe2<TeamMemberDTO>> {
        return teamMemberDao.fetchWorkspaceMembers(workspaceId)
            .map { members ->
                members.find { it.email == userSettings.profile?.email }.wrapNullable()
            }
    }

    private object ActiveMemberLogger : Consumer<Resource<TeamMemberDTO>> {
        override fun accept(member: Resource<TeamMemberDTO>) {
            Log.d("PERMISSIONS_DEBUG", "getActiveMember result: ${member.get()?.email}, role: ${member.get()?.role}")
        }
    }

    private object RoleLogger : Consumer<List<MemberRoleDTO>> {
        override fun accept(roles: List<MemberRoleDTO>) {
            Log.d("PERMISSIONS_DEBUG", "Role from DB: ${roles.firstOrNull()?.permissions ?: "NOT FOUND in role table!"}")
        }
    }

    /**
     * Only the first role row is used; an empty result maps to an empty permission set.
     */
    private object RolePermissionsMapper : io.reactivex.rxjava3.functions.Function<List<MemberRoleDTO>, Set<ContactScope>> {
        override fun apply(roles: List<MemberRoleDTO>): Set<ContactScope> {
            return roles.firstOrNull()?.permissions ?: emptySet()
        }
    }

    /**
     * Each new active-member emission cancels the previous role query through switchMap. With no
     * matching member the stream emits a single empty set for that member emission.
     */
    fun observePermissions(): Observable<Set<ContactScope>> {
        return activeMember()
            .doOnNext(ActiveMemberLogger)
            .switchMap { member ->
                val activeMember = member.get()
                if (activeMember != null) {
                    Log.d("PERMISSIONS_DEBUG", "Querying role: workspaceId=${activeMember.workspaceId}, role=${activeMember.role}")
                    memberRoleDao.observeByRole(activeMember.workspaceId, activeMember.role)
                        .doOnNext(RoleLogger)
                        .map(RolePermissionsMapper)
                } else {
                    SentryLogcatAdapter.i("PERMISSIONS_DEBUG", "No active member, returning empty permissions")
                    Observable.just(emptySet())
                }
            }
    }

    private object PermissionsMapper : io.reactivex.rxjava3.functions.Function<List<MemberRoleDTO>, Set<ContactScope>> {
        override fun apply(roles: List<MemberRoleDTO>): Set<ContactScope> {
            return roles.firstOrNull()?.permissions ?: emptySet()
        }
    }

    /**
     * A missing member short-circuits to an empty set without querying roles; otherwise the first
     * matching role row supplies the permissions.
     */
    fun getPermissions(workspaceId: String): Single<Set<ContactScope>> {
        return getActiveMember(workspaceId)
            .flatMap { member ->
                val activeMember = member.get() ?: return@flatMap Single.just(emptySet())
                memberRoleDao.getByRole(activeMember.workspaceId, activeMember.role)
                    .map(PermissionsMapper)
            }
    }

    /**
     * The active id is read once, when this method is called, and only the first workspace
     * emission is taken. The Single fails if the stream completes without emitting.
     */
    fun getActiveWorkspace(): Single<WorkspaceDTO> {
        return workspaceDao.observeWorkspace(workspaceManager.getActiveWorkspaceIdValue())
            .firstOrError()
    }

    /**
     * Unlike getActiveWorkspace, this follows changes to the active id, and it suppresses
     * consecutive equal workspace rows.
     */
    fun observeActiveWorkspace(): Observable<WorkspaceDTO> {
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { workspaceId -> workspaceDao.observeWorkspace(workspaceId) }
            .distinctUntilChanged()
    }

    companion object

}
