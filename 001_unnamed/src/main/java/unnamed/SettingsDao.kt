package unnamed

/**
 * The old database's `tag_type` table (AppDatabase_Impl's _tagTypeDao). No getter of the old
 * database hands it out, so it declares no queries.
 */
interface SettingsDao
