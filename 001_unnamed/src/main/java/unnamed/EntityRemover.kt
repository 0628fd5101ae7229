package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Sends one entity type's local changes to the server: created, updated and deleted entities of a
 * workspace (null for the personal one).
 */
interface EntityRemover {
    fun create(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult>

    fun update(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult>

    fun delete(entities: List<HasUuidAndType>, workspaceId: String?): Completable

    companion object {
        /** Sends nothing: no results, and deletes complete at once. */
        fun empty(): EntityRemover = object : EntityRemover {
            override fun create(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> = Maybe.empty()
            override fun update(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> = Maybe.empty()
            override fun delete(entities: List<HasUuidAndType>, workspaceId: String?): Completable = Completable.complete()
        }
    }
}
