package unnamed

/**
 * The view-model interface of the team member picker, as its view-model provider names it.
 */
typealias MembersPickerParams = MembersPickerContract.Presenter
