package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Binds the values to the statement's ? placeholders in order (booleans as 1/0, null as NULL, other values as text). */
internal fun SQLiteStatement.bindAll(args: List<Any?>) {
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> bindNull(i + 1)
            is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
            is Int -> bindLong(i + 1, arg.toLong())
            is Long -> bindLong(i + 1, arg)
            else -> bindText(i + 1, arg.toString())
        }
    }
}

/** Runs one write statement with the values bound. */
internal fun SQLiteConnection.exec(sql: String, args: List<Any?>) {
    val stmt = prepare(sql)
    try {
        stmt.bindAll(args)
        stmt.step()
    } finally {
        stmt.close()
    }
}

/** Runs a query with the values bound and reads each row with read. */
internal fun <T> SQLiteConnection.rows(sql: String, args: List<Any?>, read: (SQLiteStatement) -> T): List<T> {
    val stmt = prepare(sql)
    try {
        stmt.bindAll(args)
        val result = mutableListOf<T>()
        while (stmt.step()) result.add(read(stmt))
        return result
    } finally {
        stmt.close()
    }
}
