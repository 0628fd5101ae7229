/*
 * Adds workspace team members who are missing. When hasPermission reports EDIT_MEMBERS, every
 * non-null email assigned to workspace items but absent from the team list goes to
 * addTeamMembersUseCase. The work is logged and passed to retryCompletableOnNetworkError with a
 * count of 1. Any remaining error is swallowed.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.Singles

class TeamMemberRestorer(
    private val context: Context,
    private val workspaceRepository: WorkspaceRepository,
    private val contactRepository: ContactsRepository,
    private val addTeamMembersUseCase: AddTeamMembersUseCase,
) : WorkspaceCompletableAction {

    /**
     * onErrorComplete comes last, so any failure left after the retry step ends as normal
     * completion.
     */
    override fun runForWorkspace(workspaceId: String, param: Any?): Completable =
        requireEditPermission(workspaceId)
            .logCompletable("RestoreTeamMembersUseCase", "restore team members")
            .retryCompletableOnNetworkError(context, 1)
            .onErrorComplete()

    /**
     * Without EDIT_MEMBERS the flow completes at once, and neither list is fetched.
     */
    private fun requireEditPermission(workspaceId: String): Completable =
        workspaceRepository.hasPermission(workspaceId, MemberPermission.EDIT_MEMBERS)
            .doOnSuccess { canEdit -> Log.d("SYNC_MEMBERS", "canEditMembers=$canEdit, workspaceId=$workspaceId") }
            .flatMapCompletable { canEdit ->
                if (canEdit) restoreMissingMembers(workspaceId)
                else {
                    Log.d("SYNC_MEMBERS", "SKIP: no EDIT_MEMBERS permission, workspaceId=$workspaceId")
                    Completable.complete()
                }
            }

    /**
     * zip waits for both lists. If either Single fails, nothing is added.
     */
    private fun restoreMissingMembers(workspaceId: String): Completable =
        Singles.zip(
            contactRepository.getWorkspaceItems(workspaceId),
            workspaceRepository.getTeamMembers(workspaceId),
        ).flatMapCompletable { (assignedTo, teamMembers) ->
            Log.d("SYNC_MEMBERS", "assignedTo count=${assignedTo.size}, emails=${assignedTo.map { it.email }}")
            Log.d("SYNC_MEMBERS", "teamMembers count=${teamMembers.size}, emails=${teamMembers.map { it.email }}")
            val missingEmails = computeMissingEmails(assignedTo, teamMembers)
            if (missingEmails.isEmpty()) {
                Log.d("SYNC_MEMBERS", "No missing members — RestoreTeamMembers considers all OK")
                return@flatMapCompletable Completable.complete()
            }
            io.sentry.android.core.SentryLogcatAdapter.w("SYNC_MEMBERS", "MISSING members: $missingEmails — will add them")
            ErrorLogger.Default.log("RestoreTeamMembersUseCase", "Has missing members: $missingEmails")
            // Each missing email becomes a NewTeamMember, and toSet drops repeated emails.
            addTeamMembersUseCase(missingEmails.map { NewTeamMember(it) }.toSet(), workspaceId)
        }

    /**
     * Drops null emails, then removes team emails from the assigned emails while keeping
     * duplicates. For example, assigned [a, a, b] minus team [b] gives [a, a].
     */
    private fun computeMissingEmails(
        assignedToWorkspaceItems: List<AssignedTo>,
        teamMembers: List<TeamMemberDTO>,
    ) = assignedToWorkspaceItems.map { it.email }.filterNotNull() -
        teamMembers.map { it.email }.filterNotNull().toSet()
}
