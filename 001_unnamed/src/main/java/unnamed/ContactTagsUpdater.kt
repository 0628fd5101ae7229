/*
 * Removes each tag in tagsToRemove from the contact one after another, then applies tagsToAdd.
 * Tracking runs only after both steps complete. The chain is wrapped by syncBefore with
 * syncUseCase. An empty removal list completes at once.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import unnamed.ContactActionSource.ActionFrom

class ContactTagsUpdater(
    private val tagUseCase: TagRepository,
    private val syncUseCase: SyncUseCase,
    private val analyticsTracker: EventTracker2
) {
    fun updateTags(
        contactUuid: String,
        tagsToAdd: List<Tag>,
        tagsToRemove: List<Tag>,
        contactTagsCount: Int,
        actionFrom: ActionFrom?
    ): Completable =
        Completable.concat(tagsToRemove.map { tagUseCase.removeTagFromContact(contactUuid, it) })
            .andThen(tagUseCase.applyTagsToContact(contactUuid, tagsToAdd, false))
            .doOnComplete { ActionFrom.trackAction(analyticsTracker, contactTagsCount, actionFrom) }
            .syncBefore(syncUseCase, true)
}
