package unnamed

/** The reminder table of the old task database, which the migration reads through its DAO. */
abstract class ReminderLocalStore
