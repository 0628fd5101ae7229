/*
 * Builds the Room task database and exposes its TaskLocalStore.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.TaskDatabase
import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.TaskLocalStore
import android.content.Context
import androidx.room.Room

class TaskDatabaseModule {

    /**
     * Room chains these steps from the stored version, so a device on version 2 runs all three; a
     * version without a path fails when opened.
     */
    fun provideTaskDatabase(context: Context): TaskDatabase =
        Room.databaseBuilder(context, TaskDatabase::class.java, "task_database")
            .addMigrations(
                DatabaseMigrations3.migration2To3,
                DatabaseMigrations3.migration3To4,
                DatabaseMigrations3.migration4To5
            )
            .build()

    fun provideTaskDao(database: TaskDatabase): TaskLocalStore = database.taskLocalStore()
}
