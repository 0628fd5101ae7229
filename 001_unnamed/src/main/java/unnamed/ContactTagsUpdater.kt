package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactTagsUpdater(
    private val tagUseCase: TagRepository,
    private val syncUseCase: SyncUseCase,
    private val analyticsTracker: AnalyticsEventTracker
) {
    /**
     * Removal is chained before addition. contactTagsCount is used only for tracking, and the
     * whole chain is passed to syncBefore.
     */
    fun updateTags(
        contactUuid: String,
        tagsToAdd: List<Tag>,
        tagsToRemove: List<Tag>,
        contactTagsCount: Int,
        actionFrom: ActionFrom
    ): Completable =
        syncBefore(
            tagUseCase.removeTags(contactUuid, tagsToRemove, false)
                .c(tagUseCase.addTags(contactUuid, tagsToAdd, false))
                .p { ActionFrom.trackAction(analyticsTracker, contactTagsCount, actionFrom) },
            syncUseCase,
            true
        )
}
