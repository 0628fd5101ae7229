/*
 * Builds on Room's runtime to create the task, reminder and task_fts schema, check an existing
 * file against that schema and hand out stores. When the database opens, Room runs the delegate
 * from createOpenDelegate: it creates the tables on a new file, switches foreign keys on and
 * starts the invalidation tracker. task is the content source for task_fts and is kept in step
 * with it by four triggers, so the tracker maps task_fts to task. Migration drops those triggers
 * first and recreates them afterwards. Both stores are built lazily and receive this instance as
 * their RoomDatabase.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

import unnamed.ReminderLocalStore

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TaskDatabase_Impl : TaskDatabase() {
  /**
   * A Lazy is built at most once, on first access, and later calls reuse that same store.
   */
  private val taskStore: Lazy<TaskLocalStore> = lazy {
    TaskDatabase_Impl.Companion.createTaskDao(this@TaskDatabase_Impl)
  }

  private val reminderDao: Lazy<ReminderLocalStore> = lazy {
    TaskDatabase_Impl.Companion.createReminderDao(this@TaskDatabase_Impl)
  }

  /**
   * Returns an empty list, so Room has no automatic migration to run between schema versions.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      @JvmSuppressWildcards AutoMigrationSpec>): List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = LinkedHashMap<String, String>()
    // task_fts keeps no content of its own, so a write to task must also invalidate queries that
    // observe task_fts.
    shadowTablesMap.put("task_fts", "task")
    val viewTables = LinkedHashMap<String, Set<String>>()
    // Lists every table the tracker watches: all three entity tables.
    return InvalidationTracker(this@TaskDatabase_Impl, shadowTablesMap,
        viewTables, "task", "reminder", "task_fts")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 5 matches @Database. The first hash is the one createAllTables stores in
    // room_master_table.
    val openDelegate = object : RoomOpenDelegate(5, "80471f4241ce91610cdc3587199d4bf3",
        "415e5f1ed9df2b9ddc0d4130b148ba6e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // relation_id and relation_type are the embedded relation columns. position and id are the
        // only NOT NULL columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT NOT NULL, `server_id` TEXT, `title` TEXT, `status` TEXT, `important` INTEGER, `due_date` INTEGER, `repeat` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `note` TEXT, `noteUpdateTime` INTEGER, `pending_action` TEXT, `position` INTEGER NOT NULL, `is_call_back` INTEGER, `relation_id` TEXT, `relation_type` TEXT, PRIMARY KEY(`id`))")
        // Each reminder needs an existing task. Changing a task's id updates its reminders, and
        // deleting the task deletes them, but only when foreign keys are on (see onOpen).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `pending_action` TEXT, FOREIGN KEY(`task_id`) REFERENCES `task`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // External-content FTS4: the index reads title and note from task, and id is kept but not
        // indexed.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(`id` TEXT NOT NULL, `title` TEXT, `note` TEXT, content=`task`, notindexed=`id`)")
        // The two BEFORE triggers remove the old index entry, found by docid equal to the task
        // rowid. They must run before the row changes, because external-content FTS needs the old
        // values to delete it.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_UPDATE BEFORE UPDATE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_DELETE BEFORE DELETE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        // The two AFTER triggers index the new row values under the same rowid. With the BEFORE
        // triggers this keeps task_fts in step with task on every insert, update and delete.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_UPDATE AFTER UPDATE ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `id`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`title`, NEW.`note`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_INSERT AFTER INSERT ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `id`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`title`, NEW.`note`); END")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records this schema's identity hash so the next open can tell whether the file matches.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80471f4241ce91610cdc3587199d4bf3')")
      }

      // Drops all three tables. SQLite drops the triggers on task together with the table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `task`")
        connection.execSQL("DROP TABLE IF EXISTS `reminder`")
        connection.execSQL("DROP TABLE IF EXISTS `task_fts`")
      }

      // Nothing runs on first creation beyond createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // The tracker needs an open connection, so it starts here, after foreign keys are set.
        TaskDatabase_Impl.Companion.initInvalidationTracker(this@TaskDatabase_Impl, connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the FTS sync triggers so migration steps that rewrite task do not fire them
        // halfway through.
        dropFtsSyncTriggers(connection)
      }

      // Recreates the same four triggers as createAllTables. The two lists must match, or the
      // search index will drift from task after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_UPDATE BEFORE UPDATE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_DELETE BEFORE DELETE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_UPDATE AFTER UPDATE ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `id`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`title`, NEW.`note`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_INSERT AFTER INSERT ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `id`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`title`, NEW.`note`); END")
      }

      // Checks the file table by table, in the order task, reminder, task_fts. The first table
      // that differs returns a failure naming the entity, with the expected and found structure.
      // Only if all three match is the result valid.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTask: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, type, not-null, primary-key position, default and origin.
        // id is the only column with primary-key position 1.
        _columnsTask.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTask.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null, 1))
        _columnsTask.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsTask.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsTask.put("important", TableInfo.Column("important", "INTEGER", false, 0, null, 1))
        _columnsTask.put("due_date", TableInfo.Column("due_date", "INTEGER", false, 0, null, 1))
        _columnsTask.put("repeat", TableInfo.Column("repeat", "TEXT", false, 0, null, 1))
        _columnsTask.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0, null, 1))
        _columnsTask.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1))
        _columnsTask.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
        _columnsTask.put("noteUpdateTime", TableInfo.Column("noteUpdateTime", "INTEGER", false, 0,
            null, 1))
        _columnsTask.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0,
            null, 1))
        // position is the only non-key task column declared NOT NULL, because the entity's
        // position is a non-null Int.
        _columnsTask.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
        _columnsTask.put("is_call_back", TableInfo.Column("is_call_back", "INTEGER", false, 0, null,
            1))
        _columnsTask.put("relation_id", TableInfo.Column("relation_id", "TEXT", false, 0, null, 1))
        _columnsTask.put("relation_type", TableInfo.Column("relation_type", "TEXT", false, 0, null,
            1))
        val _foreignKeysTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTask: TableInfo = TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask)
        val _existingTask: TableInfo = read(connection, "task")
        // A missing table or any difference in columns, foreign keys or indices counts as a
        // mismatch here.
        if (!_infoTask.equals(_existingTask)) {
          return ValidationResult(false, """
              |task(ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldTaskLocalDTO).
              | Expected:
              |""".trimMargin() + _infoTask + """
              |
              | Found:
              |""".trimMargin() + _existingTask)
        }
        val _columnsReminder: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The reminder key is the INTEGER AUTOINCREMENT id. task_id and date are required.
        _columnsReminder.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsReminder.put("task_id", TableInfo.Column("task_id", "TEXT", true, 0, null, 1))
        _columnsReminder.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        _columnsReminder.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0,
            null, 1))
        val _foreignKeysReminder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This must match the CASCADE actions for both update and delete declared in
        // createAllTables, or validation fails.
        _foreignKeysReminder.add(TableInfo.ForeignKey("task", "CASCADE", "CASCADE", listOf("task_id"),
            listOf("id")))
        val _indicesReminder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReminder: TableInfo = TableInfo("reminder", _columnsReminder, _foreignKeysReminder,
            _indicesReminder)
        val _existingReminder: TableInfo = read(connection, "reminder")
        if (!_infoReminder.equals(_existingReminder)) {
          return ValidationResult(false, """
              |reminder(ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldReminderLocalDTO).
              | Expected:
              |""".trimMargin() + _infoReminder + """
              |
              | Found:
              |""".trimMargin() + _existingReminder)
        }
        val _columnsTaskFts: MutableSet<String> = mutableSetOf()
        _columnsTaskFts.add("id")
        _columnsTaskFts.add("title")
        _columnsTaskFts.add("note")
        // FTS tables are compared by column names and the creating SQL, so this text must match
        // createAllTables exactly.
        val _infoTaskFts: FtsTableInfo = FtsTableInfo("task_fts", _columnsTaskFts,
            "CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(`id` TEXT NOT NULL, `title` TEXT, `note` TEXT, content=`task`, notindexed=`id`)")
        val _existingTaskFts: FtsTableInfo = FtsTableInfo.read(connection, "task_fts")
        if (!_infoTaskFts.equals(_existingTaskFts)) {
          return ValidationResult(false, """
              |task_fts(ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldTaskLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _infoTaskFts + """
              |
              | Found:
              |""".trimMargin() + _existingTaskFts)
        }
        // Reached only when all three tables match.
        return ValidationResult(true, null)
      }
    }
    return openDelegate
  }

  public override fun clearAllTables() {
    // true tells Room the schema has foreign keys (reminder to task) to handle while it empties
    // the three tables.
    super.performClear(true, "task", "reminder", "task_fts")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // ReminderDao reports an empty list, so reminder mapping needs no converter.
    _typeConvertersMap.put(TaskLocalStore::class, TaskDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(ReminderLocalStore::class, ReminderDao.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, which agrees with the empty createAutoMigrations list.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The first call creates TaskDaoImpl through the companion, and later calls return that same
   * store.
   */
  public override fun taskLocalStore(): TaskLocalStore {
    return taskStore.value
  }

  private companion object {
    /**
     * Each factory passes this database to its store, which uses it for its statements.
     */
    public fun createTaskDao(_db: TaskDatabase_Impl): TaskDaoImpl = TaskDaoImpl(_db)

    public fun createReminderDao(_db: TaskDatabase_Impl): ReminderDao = ReminderDao(_db)

    /**
     * Called from onOpen to hand the opened connection to Room's invalidation tracker.
     */
    public fun initInvalidationTracker(_this: TaskDatabase_Impl, _connection: SQLiteConnection):
        Unit = _this.internalInitInvalidationTracker(_connection)
  }
}
