/*
 * Room database for tasks, reminders and task search at schema version 5.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import android.content.Context

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [OldTaskLocalDTO::class, OldReminderLocalDTO::class, OldTaskLocalFtsDTO::class], version = 5)
abstract class TaskDatabase : RoomDatabase() {
    abstract fun taskLocalStore(): TaskLocalStore
    companion object{
        /**
         * Removes the file named task_database and returns false when it could not be deleted.
         */
        fun deleteDatabase(context: Context): Boolean {
            return context.deleteDatabase("task_database")
        }
    }
}
