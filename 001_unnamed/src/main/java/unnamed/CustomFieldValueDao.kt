/*
 * Room data-access interface for the custom_field_values table, queried by target uuid, by
 * workspace or by value uuid. The Single, Observable and Completable variants do their work when
 * subscribed. deleteLocalByUuids and deleteAll return nothing and run directly on the calling
 * thread.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldValueDTO
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@Dao
interface CustomFieldValueDao : BaseDao<CustomFieldValueDTO> {
    @Query("SELECT * FROM custom_field_values WHERE custom_field_target_uuid in (:contactUuids)")
    fun getByContacts(contactUuids: List<String>): Single<List<CustomFieldInfo>>

    @Query("SELECT * FROM custom_field_values WHERE custom_field_target_uuid = :contactUuid")
    fun getByContact(contactUuid: String): Single<List<CustomFieldInfo>>

    /**
     * Sets is_deleted instead of removing rows, and none of the SELECT queries here filter on
     * is_deleted, so they still return these rows.
     */
    @Query("UPDATE custom_field_values SET is_deleted = 1 WHERE uuid in(:uuids)")
    fun softDeleteByUuids(uuids: List<String>): Completable

    @Query("SELECT * FROM custom_field_values WHERE workspace_id = :workspaceId")
    fun getByWorkspace(workspaceId: String): Single<List<CustomFieldValueDTO>>

    @Query("SELECT * FROM custom_field_values WHERE uuid in (:uuids)")
    fun getByUuids(uuids: List<String>): Single<List<CustomFieldValueDTO>>

    @Query("DELETE FROM custom_field_values WHERE uuid in(:uuids)")
    fun deleteLocalByUuids(uuids: List<String>)

    @Query("DELETE FROM custom_field_values WHERE uuid in(:uuids)")
    fun deleteByUuids(uuids: List<String>): Completable

    @Query("DELETE FROM custom_field_values")
    fun deleteAll()

    /**
     * Unlike getByContact, which emits once, this emits again whenever Room sees the table change.
     */
    @Query("SELECT * FROM custom_field_values WHERE custom_field_target_uuid = :contactUuid")
    fun observeByContact(contactUuid: String): Observable<List<CustomFieldInfo>>
}
