package unnamed

/**
 * A card of the during-call screen that can be brought to the front through
 * CallViewModelContract.observeSelection: the activity card, which opens the call's activity.
 */
enum class CallerCard {
    Activity,
}
