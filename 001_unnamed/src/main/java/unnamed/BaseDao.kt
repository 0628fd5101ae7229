package unnamed

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes that every DAO of the app shares; each DAO interface adds its own queries.
 */
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(obj: List<T>): List<Long>

    @Update
    fun update(obj: T)

    @Update
    fun updateAll(obj: List<T>)
}
