package unnamed

/** The table and column names of the files table (FileDTO) that the file queries use. */
object FileColumns {
    const val TABLE_NAME = "files"
    const val COLUMN_UUID = "uuid"
    const val COLUMN_FILE_NAME = "name"
}
