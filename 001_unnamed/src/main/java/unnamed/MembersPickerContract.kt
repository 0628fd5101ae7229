package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * The team member picker: the members with their selection flags, and selection changes.
 */
interface MembersPickerContract {
    interface Presenter {
        fun loadMembers(): Observable<List<MemberSelectableAdapter.MemberSelectableItem>>

        /** item.selected is the member's new selection state. */
        fun toggleSelection(item: MemberSelectableAdapter.MemberSelectableItem)
    }
}
