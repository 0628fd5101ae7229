package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

public interface SyncRepository {

	/**
	 * Implementations that don't override this return the same Completable.complete() as the empty
	 * repository.
	 */
	public fun scheduleEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable =
		Completable.complete()

	public fun saveEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable

	public fun deleteEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable

	public fun loadEntities(workspaceId: String?): Single<List<HasUuidAndType>>

	public fun syncEntities(entities: List<HasUuidAndType>, workspaceId: String?, isFirstSync: Boolean): Completable

	companion object {
		/**
		 * Every call returns the same shared instance. Its write methods all return
		 * Completable.complete(), and its loadEntities hands Single.y an empty list.
		 */
		fun getDefaultRepository() : SyncRepository = emptyRepository
		private val emptyRepository = object : SyncRepository {
			override fun saveEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable {
				return Completable.complete()
			}

			override fun deleteEntities(entities: List<HasUuidAndType>, workspaceId: String?): Completable {
				return Completable.complete()
			}

			override fun loadEntities(workspaceId: String?): Single<List<HasUuidAndType>> {
				return Single.just(listOf())
			}

			override fun syncEntities(
				entities: List<HasUuidAndType>,
				workspaceId: String?,
				isFirstSync: Boolean
			): Completable {
				return Completable.complete()
			}
		}
	}
}
