package unnamed

import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** The lookup keys of the address-book contacts that the user chose not to show. */
@Dao
interface DeviceContactDisableDao {

    @Query("SELECT * FROM contact_disable_lookup_key")
    fun observeAll(): Observable<List<DisabledLookupKeyLocalDTO>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIdBlocking(obj: DisabledLookupKeyLocalDTO): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIds(users: List<DisabledLookupKeyLocalDTO>): List<Long>

    @Query("DELETE FROM contact_disable_lookup_key")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAsync(obj: DisabledLookupKeyLocalDTO): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBlocking(users: List<DisabledLookupKeyLocalDTO>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllAsync(users: List<DisabledLookupKeyLocalDTO>): Completable

    @Delete
    fun deleteBlocking(obj: DisabledLookupKeyLocalDTO)

    @Update
    fun update(obj: DisabledLookupKeyLocalDTO)

    @Update
    fun updateAllBlocking(obj: List<DisabledLookupKeyLocalDTO>)

    @Delete
    fun deleteAsync(obj: DisabledLookupKeyLocalDTO): Completable
}
