/*
 * Gives a completable that assigns the given member to the related contact only when that
 * contact's current member has a different email; otherwise it completes immediately.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ReassignContactMapper(
    private val member: TeamMember,
    private val viewModel: TaskEditViewModel,
    private val relation: TaskRelation
) : Function<Resource<TeamMember?>, CompletableSource> {
    override fun apply(t: Resource<TeamMember?>): CompletableSource {
        return if (t.data?.email != member.email) {
            viewModel.taskUseCase.addMember(relation.id, member)
        } else {
            Completable.complete()
        }
    }
}
