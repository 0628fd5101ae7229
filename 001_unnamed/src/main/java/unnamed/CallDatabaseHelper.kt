package unnamed

import android.content.Context
import java.io.File

object CallDatabaseHelper {
    private const val databaseName = "call_db"

    /**
     * Checks if the SQLite database exists in the device's internal storage, is readable
     * and starts with an SQLite header.
     *
     * @param context The context to access the internal storage.
     * @return True if the database exists and is valid, false otherwise.
     */
    fun hasCallDatabase(context: Context): Boolean {
        // Returns the path whether or not the file exists.
        val dbPath = context.getDatabasePath(databaseName)
        return dbPath?.run {
            exists() && canRead() && isSqliteFile()
        } ?: false
    }

    /**
     * Deletes the SQLite database from the device's internal storage.
     *
     * @param context The context to access the internal storage.
     * @return True if the database was successfully deleted, false otherwise.
     */
    fun deleteCallDatabase(context: Context): Boolean {
        // False also when there was no database to delete.
        return context.deleteDatabase(databaseName)
    }

    /**
     * Extension function to check if a file is a valid SQLite database by reading its header.
     */
    fun File.isSqliteFile(): Boolean = try {
        // The 16-char header is "SQLite format 3" plus a NUL. The header is ASCII, so decoding
        // with a reader still compares correctly. A shorter file leaves trailing NULs and fails,
        // and any read error yields false.
        java.io.FileReader(this).use { reader ->
            val header = CharArray(16)
            reader.read(header, 0, 16)
            String(header) == "SQLite format 3\u0000"
        }
    } catch (e: Exception) {
        false
    }
}
