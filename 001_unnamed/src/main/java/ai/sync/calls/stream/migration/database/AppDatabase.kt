package ai.sync.calls.stream.migration.database

import androidx.room.RoomDatabase
import unnamed.AccountDao
import unnamed.BoardColumnDao
import unnamed.BoardDao
import unnamed.BoardItemDao
import unnamed.BusinessCardDao
import unnamed.BusinessCardMessageDao
import unnamed.CacheDao
import unnamed.CallsDao
import unnamed.ContactsDao
import unnamed.ContactsTagDao
import unnamed.DebugBoardDao
import unnamed.EventDao
import unnamed.FileDao
import unnamed.MediaDao
import unnamed.MessagesDao
import unnamed.NotesDao
import unnamed.SettingsDao
import unnamed.SyncDao
import unnamed.TasksDao

/**
 * Each abstract DAO property is an accessor that the RoomDatabase implementation must supply;
 * callers get DAOs only through these.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract val boardDao: BoardDao

    abstract val boardColumnDao: BoardColumnDao

    abstract val boardItemDao: BoardItemDao

    abstract val boardProposalSortDao: DebugBoardDao

    abstract val businessCardDao: BusinessCardDao

    abstract val businessCardMessageDao: BusinessCardMessageDao

    abstract val callDao: CallsDao

    abstract val contactDao: ContactsDao

    abstract val tagDao: ContactsTagDao

    abstract val settingsDao: SettingsDao

    abstract val syncDao: SyncDao

    abstract val taskDao: TasksDao

    abstract val messageDao: MessagesDao

    abstract val accountDao: AccountDao

    abstract val mediaDao: MediaDao

    abstract val fileDao: FileDao

    abstract val noteDao: NotesDao

    abstract val eventDao: EventDao

    abstract val cacheDao: CacheDao

    /**
     * Kept empty so extension functions and values can be declared on AppDatabase.Companion.
     */
    companion object
}
