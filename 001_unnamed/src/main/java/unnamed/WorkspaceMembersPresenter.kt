/*
 * Keeps the selected member emails and the filter mode for one ProposalFilter in BehaviorSubjects
 * that a filter UI observes. bindFilter must run first: it stores the filter that onMembersEmails
 * and clearSelection write to. It also combines repository members with the workspace filter mode
 * to refresh both subjects. Outside FILTER mode, the selection is only the active member's email,
 * or empty.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.stream.workspace.data.TeamMemberRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class WorkspaceMembersPresenter(
    private val workspaceStateManager: PermissionsStore,
    private val memberRepository: TeamMemberRepository,
    private val workspaceManager: WorkspacePrefs
) : FilterBinder {

    lateinit var filterAssignment: ProposalFilter
    private val membersSubject = BehaviorSubject.createDefault<HashSet<String>>(hashSetOf())
    private val membersObservable: Observable<HashSet<String>> = membersSubject

    private val stateSubject = BehaviorSubject.createDefault(FilterMode.NONE)
    private val stateObservable = stateSubject.hide()

    /**
     * skip(1) drops the value each subject replays on subscription, so only later changes count.
     * Changes from either stream within 200 ms collapse into one Unit.
     */
    fun observeDebouncedChanges(): Observable<Unit> {
        return observeSelectedIds().skip(1).map(MembersToUnit).mergeWith(
            observeState().skip(1).map(StateToUnit)
        ).debounce(200, TimeUnit.MILLISECONDS)
    }

    override fun observeSelectedIds(): Observable<HashSet<String>> = membersObservable

    override fun bindFilter(filterAssignment: ProposalFilter): Disposable {
        this.filterAssignment = filterAssignment
        val members =
            memberRepository.observeFilterMembers(filterAssignment)
        val state = workspaceStateManager.getAssignFilterObservable()
        // Each emission from either source reruns this block with the latest pair. The mode is
        // pushed before the selection.
        val observable: Observable<Unit> = Observables.combineLatest(members, state) { membersList, mode ->
            stateSubject.onNext(mode)
            if (mode != FilterMode.FILTER) {
                // For example, in mode NONE an active member with email E gives a set holding only
                // E. No active member, or no email, gives an empty set.
                membersSubject.onNext(workspaceStateManager.getActiveMember()?.email?.let { hashSetOf(it) } ?: hashSetOf())
            } else {
                membersSubject.onNext(membersList)
            }
        }
        return observable.subscribeWithNextLogging(LogLevel2.DEBUG, "filter members delegate")
    }

    override fun observeState(): Observable<FilterMode> = stateObservable

    /**
     * The non-null assertion holds because the subject starts with NONE.
     */
    fun getState(): FilterMode = stateSubject.value!!

    override fun isSelectionMode(): Boolean {
        return workspaceStateManager.hasMultipleMembers()
    }

    /**
     * A null list is sent as empty and the Completable's result is ignored. Calling this before
     * bindFilter throws UninitializedPropertyAccessException.
     */
    override fun onMembersEmails(membersEmails: List<String>?) {
        memberRepository.addFilterMembers(
            filterAssignment,
            membersEmails.orEmpty(),
            workspaceManager.getActiveWorkspaceIdValue()
        ).subscribeCompletableComplete(::ignoreMembersResult)
    }

    override fun clearSelection() {
        memberRepository.deleteFilterMember(
            filterAssignment,
            workspaceManager.getActiveWorkspaceIdValue()
        ).subscribeCompletableComplete(::ignoreFilterResult)
    }

    /**
     * Override keys take precedence; the current selection is used only when they are null.
     */
    override fun getAllKeys(): HashSet<String> =
        HttpTelemetry.instance.getAllKeysOverride() ?: membersSubject.value!!

    private fun ignoreMembersResult() {
        // ignored
    }

    private fun ignoreFilterResult() {
        // ignored here
    }
}
