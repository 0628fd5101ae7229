package unnamed

import io.reactivex.rxjava3.core.Observable

/** A contact's assignee and status panel (ContactAssignedFragment). */
interface ContactAssignActions {
    fun showAssigned(): Observable<Boolean>
    fun assignedMember(): Observable<Resource<TeamMember?>>
    fun contactStatus(): Observable<Resource<String?>>
    fun onMemberReassigned(fromId: String?, toId: String)
}
