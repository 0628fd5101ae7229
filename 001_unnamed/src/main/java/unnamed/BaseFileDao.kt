package unnamed

/** The query head the file DAOs build their selects on. */
object BaseFileDao {
    const val FILE_SELECT = "SELECT * FROM ${FileColumns.TABLE_NAME}"
}
