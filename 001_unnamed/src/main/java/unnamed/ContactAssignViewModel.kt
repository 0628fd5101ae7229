/*
 * Backs a contact's assignment UI. It streams the current contact's subtitle and assigned team
 * member as the contact link changes, and decides whether the assign control is shown.
 * Reassignment first copies the contact through the workspace copier, which yields a uuid that may
 * differ from the original. It then assigns that uuid to the chosen member and forces a full sync
 * of the active workspace. The work is subscribed off the caller's thread and handed to
 * disposeOnCleared so its lifetime follows the ViewModel.
 */
package unnamed

import android.content.Context
import android.util.Log

import io.reactivex.rxjava3.core.Observable

internal class ContactAssignViewModel(
    private val appContext: Context,
    private val contactLinkChanges: ContactLinkChanges,
    private val teamMembersUseCase: TeamMembersUseCase,
    private val teamMemberMapper: TeamMemberMapper,
    private val assignContactUseCase: AssignContactUseCase,
    private val syncUseCase: SyncUseCase,
    private val workspaceManager: WorkspaceManager,
    private val boardRepository: CollabBoardRepository,
    private val workspaceStateManager: WorkspaceStateManager,
    private val analyticsTracker: AnalyticsTracker,
    private val contactCopyHandler: ContactWorkspaceCopier
) : BaseViewModel(), ContactAssignActions {

    /**
     * Read fresh on every access, not cached, so each log line and the same-uuid check see the
     * link current at that moment.
     */
    private val contactUuid: String
        get() = contactLinkChanges.getCurrentContactUuid()

    /**
     * switchMap drops an earlier contact's stream when a new link arrives, so only the current
     * contact's status is emitted.
     */
    override fun contactStatus(): Observable<Resource<String?>> {
        return contactLinkChanges.changes
            .switchMap { link -> boardRepository.observeContacts(link.contactUuid) }
            .map { contact ->
                Resource.success(contact.resolveSubtitle(appContext))
            }
    }

    override fun showAssigned(): Observable<Boolean> {
        val hasMultipleMembers = workspaceStateManager.getHasMultipleMembersObservable()
        val canEditMembers = workspaceStateManager.getPermissionsObservable()
            .map { perms -> perms.contains(MemberPermission.EDIT_MEMBERS) }

        // combineLatest emits only after both sources have emitted once. The result is true if
        // either holds, for example a single-member workspace where the user has EDIT_MEMBERS.
        return Observable.combineLatest(hasMultipleMembers, canEditMembers) { a, b -> a || b }
    }

    override fun assignedMember(): Observable<Resource<TeamMember?>> {
        // switchMap drops the previous contact's member stream on each new link, so only the
        // current contact's assignee is emitted.
        return contactLinkChanges.changes
            .switchMap { link ->
                Logger.log(
                    LogCategory.TEAM_MEMBER,
                    { "contactLinkChanges $link" }
                )
                // The inner resource's status is dropped below: only its data is kept, so an
                // unassigned contact emits success with null.
                teamMembersUseCase.observeByContact(link.contactUuid)
            }
            .map { resource ->
                Resource.success(
                    resource.data?.let { c -> teamMemberMapper.fromDto(c) }
                )
            }
    }

    override fun onMemberReassigned(fromId: String?, toId: String) {
        val activeWorkspaceId = workspaceManager.activeWorkspaceIdValue
        Log.d(
            "ASSIGN_CONTACT",
            "memberReassigned: contactUuid=${contactUuid.take(8)}, toId=$toId, activeWorkspaceId=$activeWorkspaceId",
        )
        // The assignment uses the uuid the copier resolves, not necessarily the original
        // contactUuid.
        val completable = contactCopyHandler.copyContactSilently(contactUuid)
            .doOnSuccess { resolved ->
                Log.d(
                    "ASSIGN_CONTACT",
                    "onContactAssigned resolved: original=${contactUuid.take(8)}, resolved=${resolved.take(8)}, same=${resolved == contactUuid}",
                )
            }
            .flatMapCompletable { uuid ->
                Log.d(
                    "ASSIGN_CONTACT",
                    "calling assignContact: uuid=${uuid.take(8)}, memberId=$toId",
                )
                // The member id is passed through unchanged. Only the contact uuid is resolved.
                assignContactUseCase.assignContact(uuid, toId)
            }
            .doOnComplete {
                val wsId = workspaceManager.activeWorkspaceIdValue
                Log.d(
                    "ASSIGN_CONTACT",
                    "assignContact done, triggering syncAllData: workspaceId=$wsId force=true",
                )
                // This is called as a side effect once assignment completes, and it reads the
                // workspace id again at that point rather than reusing activeWorkspaceId. It runs
                // before the downstream completion handler, so it precedes the analytics callback.
                syncUseCase.syncAllData(wsId, force = true)
            }
            .doOnError { e ->
                Log.e("ASSIGN_CONTACT", "!!! memberReassigned chain ERROR: $e", e)
            }

        // The trailing lambda records the Change_assign_to analytics event with the
        // contact-details type.
        disposeOnCleared(
            completable.subscribeOnDefault().subscribeCompletableWithLogging(
                LogCategory.TEAM_MEMBER,
                "contact reassigned $contactUuid toId $toId"
            ) { analyticsTracker.trackEvent("Change_assign_to", mapOf("Type" to "Contact details")) }
        )
    }
}
