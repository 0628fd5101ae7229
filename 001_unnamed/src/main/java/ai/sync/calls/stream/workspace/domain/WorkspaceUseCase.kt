/*
 * Coordinates workspace selection, creation and syncing on top of WorkspaceRepository, returning
 * RxJava types that do nothing until subscribed. Activating a workspace resets the active contact
 * link, marks the workspace active in the repository and then runs a full data sync for it.
 * Workspaces fetched from the server pass through storeWorkspace, which reports shared workspaces
 * to analytics, upserts them locally and counts boards only for newly inserted rows.
 * setWorkspaceFlag and leaveWorkspace act on the first active id emitted by WorkspacePrefs.
 */
package ai.sync.calls.stream.workspace.domain

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.ActiveContactLink
import unnamed.AnalyticsTracker
import unnamed.Logger
import unnamed.BoardCountService
import unnamed.CompanyData
import unnamed.LogCategory
import unnamed.MemberStatus
import unnamed.OptionalValue
import unnamed.SyncUseCase
import unnamed.UserSessionStorage
import unnamed.WorkspaceDC
import unnamed.WorkspacePrefs
import unnamed.wrapNullable

class WorkspaceUseCase(
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceManager: WorkspacePrefs,
    private val createBoardUseCase: BoardCountService,
    private val database: AppDatabase,
    private val syncUseCase: SyncUseCase,
    private val userSettings: UserSessionStorage,
    private val analyticsTracker: AnalyticsTracker,
    private val activeContactLink: ActiveContactLink,
) {

    fun activatePersonalWorkspace(): Completable =
        workspaceRepository.observeWorkspaces().firstOrError()
            .map { workspaces ->
                Logger.d(LogCategory.WORKSPACE, { "getWorkspaces $workspaces" })
                // The personal workspace is preferred, otherwise the first one listed. On an empty
                // list first() throws NoSuchElementException, which the Completable reports as its
                // error.
                workspaces.firstOrNull { it.isPersonal } ?: workspaces.first()
            }.flatMapCompletable {
                Logger.d(LogCategory.WORKSPACE, { "activatePersonalWorkspace $it" })
                activateWorkspace(it.uuid)
            }

    fun activateWorkspace(uuid: String): Completable =
        Completable.fromAction {
            // The reset runs before the repository switch. The sync added with andThen starts only
            // after both complete without throwing.
            activeContactLink.reset()
            workspaceRepository.activateWorkspace(uuid)
        }
            .andThen(Completable.fromAction { syncUseCase.syncAllData(uuid) })

    fun setWorkspaceFlag(flag: Boolean): Completable =
        workspaceManager.observeActiveWorkspaceId().firstOrError().flatMap { uuid ->
            workspaceRepository.updateMemberAccess(uuid, flag).toSingleDefault(uuid)
        }.map { syncUseCase.syncAllData(null) }.ignoreElement()

    fun leaveWorkspace(name: String): Completable =
        workspaceManager.observeActiveWorkspaceId().firstOrError().flatMapCompletable { uuid ->
            workspaceRepository.renameWorkspace(uuid, name)
        }

    private fun notifyWorkspaceChanged(workspaceId: String) {
        createBoardUseCase.countBoards(workspaceId)
        createBoardUseCase.countTagBoards(workspaceId)
    }

    /**
     * The active id is read synchronously at call time, and the created workspace is only saved.
     * No activation or sync follows.
     */
    fun addWorkspaceFromCompany(workspaceCompanyData: CompanyData.WorkspaceCompany): Completable {
        return workspaceRepository.createWorkspace(
            workspaceManager.getActiveWorkspaceIdValue(),
            workspaceCompanyData.name,
            workspaceCompanyData.industry,
            workspaceCompanyData.companySize
        ).flatMapCompletable { workspace ->
            workspaceRepository.saveWorkspace(workspace)
        }
    }

    fun getPendingInvitesCount(): Observable<Int> =
        workspaceRepository.observeSubscriptions().map { list ->
            val email = userSettings.profile?.email
            // Only the first member whose email equals the profile email is checked. The count is
            // recomputed on each emission of the subscription list.
            list.filter {
                it.members.firstOrNull { dto ->
                    dto.email == email
                }?.invitationStatus == MemberStatus.PENDING.value
            }.size
        }

    fun getSelectedWorkspaceUuid(): Single<OptionalValue<String>> {
        // Gives the uuid of the first personal workspace wrapped by wrapNullable, with null
        // wrapped when no workspace is personal.
        return workspaceRepository.loadWorkspaceModels().map { list ->
            val identifier = list.find { it.isPersonal }?.uuid
            identifier.wrapNullable()
        }
    }

    fun syncWorkspaces(): Completable {
        return workspaceRepository.fetchWorkspacesFromServer()
            .flatMapCompletable { workspaces ->
                Completable.fromAction {
                    // An empty server list ends the Completable with NoWorkspacesDetectedError and
                    // activates nothing. Otherwise every workspace is stored, and then the first
                    // one in server order becomes active.
                    if (workspaces.isEmpty()) {
                        throw NoWorkspacesDetectedError
                    } else {
                        workspaces.forEach(this::storeWorkspace)
                        workspaceRepository.activateWorkspace(
                            workspaces.first().uuid
                        )
                    }
                }
            }
    }

    fun observeWorkspaceFlag() = workspaceRepository.observeActiveWorkspace().map {
        it.memberAccessAllContacts
    }

    fun isWorkspaceIncomplete() = workspaceRepository.getActiveWorkspace().map {
        // True when any of name, industry or companySize is null. For example, a workspace saved
        // without an industry counts as incomplete.
        it.name == null || it.industry == null || it.companySize == null
    }

    private fun storeWorkspace(workspaceDC: WorkspaceDC) {
        // A null member list counts as zero. For example, two ACCEPTED members and one PENDING
        // give 2, which is above 1, so the workspace is tracked as shared.
        val acceptedMembersCount =
            workspaceDC.members?.count { it.invitationStatus == MemberStatus.ACCEPTED.value } ?: 0
        Logger.d(LogCategory.ANALYTICS, { "acceptedMembersCount $acceptedMembersCount" })
        if (acceptedMembersCount > 1) {
            analyticsTracker.trackSharedWorkspace()
        }
        val result = workspaceRepository.upsertWorkspaceLocal(workspaceDC)
        // -1 marks an upsert that updated a stored workspace, so the boards are made only for a
        // new one.
        if (result != -1L) {
            notifyWorkspaceChanged(workspaceDC.uuid)
        }
    }

    fun storeWorkspacesInTransaction(workspaces: List<WorkspaceDC>) {
        // All upserts run in one database transaction. The analytics call and the board counting
        // in storeWorkspace also run inside this block.
        database.runInTransaction {
            workspaces.forEach {
                storeWorkspace(it)
            }
        }
    }

    /**
     * A singleton instance, so callers can recognise this error by identity.
     */
    object NoWorkspacesDetectedError : Exception()
}
