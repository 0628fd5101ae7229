/*
 * Supplies MembersPickerPresenter as the view model class for PickTeamMemberFragment.
 */
package unnamed

class BoardViewModelClassProvider :
	BaseViewModelProvider<PickTeamMemberFragment, MembersPickerPresenter, MembersPickerParams>() {

	override val viewModelClass: Class<MembersPickerPresenter> = MembersPickerPresenter::class.java
}
