package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BaseColumns

object CallLogUtils {

    /**
     * Runs one call-log query and maps every row with mapCursor, in cursor order. A positive limit
     * and offset go to the provider in the query Bundle where the platform takes one (API 26+),
     * and are appended to the sort order before that. A null cursor gives an empty list.
     */
    fun <T> queryCallLogBundle(
        contentResolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        limit: Int?,
        offset: Int?,
        mapCursor: (Cursor) -> T,
    ): List<T> {
        val rowLimit = limit?.takeIf { it > 0 }
        val rowOffset = offset?.takeIf { it > 0 }
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
                rowLimit?.let { putInt(ContentResolver.QUERY_ARG_LIMIT, it) }
                rowOffset?.let { putInt(ContentResolver.QUERY_ARG_OFFSET, it) }
            }
            contentResolver.query(uri, projection, queryArgs, null)
        } else {
            val order = buildString {
                val paged = rowLimit != null || rowOffset != null
                append(sortOrder?.takeIf { it.isNotBlank() } ?: if (paged) BaseColumns._ID else "")
                if (paged) append(" LIMIT ").append(rowLimit ?: -1)
                rowOffset?.let { append(" OFFSET ").append(it) }
            }.trim().ifEmpty { null }
            contentResolver.query(uri, projection, selection, selectionArgs, order)
        }
        return cursor?.use { rows ->
            val result = ArrayList<T>(rows.count.coerceAtLeast(0))
            while (rows.moveToNext()) {
                result.add(mapCursor(rows))
            }
            result
        } ?: emptyList()
    }
}
