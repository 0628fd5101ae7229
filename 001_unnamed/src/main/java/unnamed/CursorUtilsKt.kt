/*
 * Extension helpers that read a Cursor column by name and fall back to a default, or null, when
 * getColumnIndex reports the column as missing with a negative index.
 */
package unnamed

import android.database.Cursor

fun Cursor.getIntOrNull(columnName: String) =
    getIntOrDefault(columnName, null)

/**
 * Inside, getInt(Int) resolves to the Cursor member, not the name-based extension below.
 */
fun Cursor.getIntOrDefault(columnName: String, defaultValue: Int?) =
    if (getColumnIndex(columnName) >= 0) getInt(getColumnIndex(columnName)) else defaultValue

/**
 * The !! cannot fire here: defaultValue is non-null, and a found column yields a non-null Int.
 */
fun Cursor.getInt(columnName: String, defaultValue: Int) =
    getIntOrDefault(columnName, defaultValue)!!

fun Cursor.getLong(columnName: String, defaultValue: Long) =
    getLongOrDefault(columnName, defaultValue)!!
fun Cursor.getLongOrNull(columnName: String) =
    getLongOrDefault(columnName, null)

fun Cursor.getLongOrDefault(columnName: String, defaultValue: Long?) =
    if (getColumnIndex(columnName) >= 0) getLong(getColumnIndex(columnName)) else defaultValue

fun Cursor.getStringOrNull(columnName: String) = getStringOrDefault(columnName, null)

fun Cursor.getStringOr(columnName: String, defaultValue: String) = getStringOrDefault(columnName,
    defaultValue)!!
fun Cursor.getStringOrDefault(columnName: String, defaultValue: String?) : String? {
    return if (getColumnIndex(columnName) >= 0) {
        // Unlike the Int and Long helpers, a SQL NULL string also yields defaultValue.
        getString(getColumnIndex(columnName)) ?: defaultValue
    } else {
        defaultValue
    }
}
