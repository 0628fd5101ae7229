/*
 * Maps observed team members to selectable rows, marking a row selected when its email is in the
 * key store's set. toggleSelection updates that set and reports the whole email list to the
 * listener.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import unnamed.MemberSelectableAdapter.MemberSelectableItem

class MembersPickerPresenter(
    private val membersUseCase: TeamMemberUseCase,
    private val pickMembersListener: MembersEmailsCallback,
    private val membersProvider: PersistentKeyStore,
): BaseViewModel(), MembersPickerContract.Presenter {

    override fun loadMembers(): Observable<List<MemberSelectableItem>> {
        return membersUseCase
            .observeTeamMembers()
            .map { it.map { member ->
                MemberSelectableItem(
                    member.email,
                    member.bestName,
                    member.thumbnail,
                    membersProvider.getAllKeys().contains(member.email)
                )
            } }
    }

    override fun toggleSelection(item: MemberSelectableItem) {
        if (item.selected) {
            // item.selected is taken as the new state: true adds the email and false removes it,
            // mutating the collection returned by getAllKeys.
            membersProvider.getAllKeys().add(item.email)
        } else {
            membersProvider.getAllKeys().remove(item.email)
        }
        pickMembersListener.onMembersEmails(membersProvider.getAllKeys().toList())
    }
}
