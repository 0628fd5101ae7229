/*
 * Calls the repository's restoreContact for the id, then starts a full data sync only after it
 * completes.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactDeleteUseCase(
  private val repository: CallMessageRepository,
  private val syncUseCase: SyncUseCase,
) {

  fun delete(contactId: String): Completable {
    return repository.restoreContact(contactId)
      .doOnComplete { syncUseCase.syncAllData() }
  }
}
