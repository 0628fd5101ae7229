/*
 * Runs a ContentResolver query when call() is invoked and maps each cursor row through
 * cursorMapper into a list. The selection, arguments, sort order, limit and offset travel in a
 * Bundle built by buildQueryArgs. The query runs on whatever thread calls call(), so the caller
 * chooses the thread, for example by submitting the callable to an executor.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.Callable

class ContentQueryCallable<V>(
    val selection: String?,
    val selectionArgs: Array<String?>?,
    val sortOrder: String?,
    val limit: Int?,
    val offset: Int?,
    @SuppressLint("StaticFieldLeak") val context: Context,
    val uri: Uri,
    val projection: Array<String?>?,
    val cursorMapper: (Cursor) -> V?
) :
    Callable<List<V?>> {
    /**
     * The Bundle overload of query exists from API 26, so callers must only run this on API 26 or
     * later.
     */
    @SuppressLint("NewApi")
    override fun call(): List<V?> {
        val queryArgs: Bundle? = buildQueryArgs(
            selection,
            selectionArgs,
            sortOrder,
            limit,
            offset
        )

        // A null cursor falls through to the empty list. use closes the cursor even if
        // cursorMapper throws.
        context.contentResolver.query(uri, projection, queryArgs, null)
            ?.use {
                val result = ArrayList<V?>(it.count)
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop body
                // never runs and an empty list is returned.
                it.moveToFirst()
                while (!it.isAfterLast) {
                    // A null from cursorMapper is kept as a null element, so the result size
                    // always equals the row count.
                    result.add(cursorMapper(it))
                    it.moveToNext()
                }
                return result
            }

        return emptyList<V>()
    }
}

/**
 * The query arguments of ContentResolver.query(Uri, Array, Bundle, CancellationSignal); a null
 * value is left out, so the provider applies no selection, order, limit or offset for it.
 */
@SuppressLint("NewApi")
private fun buildQueryArgs(
    selection: String?,
    selectionArgs: Array<String?>?,
    sortOrder: String?,
    limit: Int?,
    offset: Int?
): Bundle = Bundle().apply {
    selection?.let { putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, it) }
    selectionArgs?.let { putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, it) }
    sortOrder?.let { putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, it) }
    limit?.let { putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, it) }
    offset?.let { putInt(android.content.ContentResolver.QUERY_ARG_OFFSET, it) }
}
