/*
 * Lets a stored user session profile take part in entity sync, where saving is the only operation
 * with an effect. Loading returns an empty list, and insert and update complete without touching
 * storage.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class AccountStorageRepository(
    private val repository: UserSessionStorage,
    private val mapper: AccountMapper
) : EntitySyncRepository {

    override fun loadEntities(): Single<List<HasUuidAndType>> {
        return Single.just(emptyList())
    }

    override fun insertEntities(entities: List<HasUuidAndType>): Completable {
        return Completable.complete()
    }

    override fun updateEntities(entities: List<HasUuidAndType>): Completable {
        return Completable.complete()
    }

    override fun saveEntities(entities: List<HasUuidAndType>): Completable {
        return Completable
            .fromCallable {
                AppLogger.d(LogCategory.STREAM_TAG) { "update account $entities" }
                // first() throws when the mapper returns no profile, so an empty batch makes the
                // Completable fail. Only the first profile is stored.
                mapper.toUserProfiles(entities).first().let {
                    repository.setProfile(it)
                }
            }
            .logCompletableWithItems("AccountStorageRepository", entities, "update")
    }

    companion object
}
