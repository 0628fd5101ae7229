/*
 * Reads the device call log through the content resolver and turns each row into a
 * `DeviceCallInfo`. Every public query is wrapped in `Single.defer`, so the READ_CALL_LOG check
 * runs at subscription time. Without the permission, each query emits an empty list instead of an
 * error. All queries go through `CallLogUtils.queryCallLogBundle` with the same column projection,
 * newest-first date order and `cursorToCallInfo` row mapper. They differ only in selection, URI
 * and limit.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single

class CallLogRepository(private val context: Context) : CallsDataSource {

    /**
     * These are the only columns requested, and `cursorToCallInfo` reads exactly these. A new
     * field on `DeviceCallInfo` needs its column added here too.
     */
    private val projection = arrayOf(
        CallLog.Calls.NUMBER,
        CallLog.Calls.CACHED_NAME,
        CallLog.Calls.DURATION,
        CallLog.Calls.TYPE,
        CallLog.Calls.DATE,
        CallLog.Calls.PHONE_ACCOUNT_ID
    )

    /**
     * Selects rows whose DATE is strictly greater than `date`, which is bound as a string
     * selection argument, with no limit and newest first.
     */
    override fun getCallsSince(date: Long): Single<List<DeviceCallInfo>> {
        return Single.defer {
            // Because the check is inside `defer`, a permission granted after the `Single` was
            // created is seen on the next subscription.
            if (!hasCallLogPermission()) return@defer Single.just(emptyList<DeviceCallInfo>())

            Single.fromCallable {
                CallLogUtils.queryCallLogBundle(
                    contentResolver = context.contentResolver,
                    uri = CallLog.Calls.CONTENT_URI,
                    projection = projection,
                    selection = "${CallLog.Calls.DATE} > ?",
                    selectionArgs = arrayOf(date.toString()),
                    sortOrder = sortOrder(),
                    limit = null,
                    offset = null,
                    mapCursor = { cursor -> cursorToCallInfo(cursor) }
                )
            }
        }
    }

    /**
     * SQL `LIKE` is applied to `phone` as given. No wildcards are added, so it matches the whole
     * number unless the caller includes `%` or `_`.
     */
    override fun getCallsByPhone(phone: String, limit: Int): Single<List<DeviceCallInfo>> {
        return Single.defer {
            if (!hasCallLogPermission()) return@defer Single.just(emptyList<DeviceCallInfo>())

            Single.fromCallable {
                CallLogUtils.queryCallLogBundle(
                    contentResolver = context.contentResolver,
                    uri = buildLimitUri(limit),
                    projection = projection,
                    selection = "${CallLog.Calls.NUMBER} LIKE ?",
                    selectionArgs = arrayOf(phone),
                    sortOrder = sortOrderFor(limit),
                    limit = limit,
                    offset = 0,
                    mapCursor = { cursor -> cursorToCallInfo(cursor) }
                )
            }
        }
    }

    /**
     * With `limit` <= 0, `buildLimitUri` returns the plain URI, so the provider returns every row.
     */
    override fun getRecentCalls(limit: Int): Single<List<DeviceCallInfo>> {
        return Single.defer {
            if (!hasCallLogPermission()) return@defer Single.just(emptyList<DeviceCallInfo>())

            Single.fromCallable {
                CallLogUtils.queryCallLogBundle(
                    contentResolver = context.contentResolver,
                    uri = buildLimitUri(limit),
                    projection = projection,
                    selection = null,
                    selectionArgs = null,
                    sortOrder = sortOrderFor(limit),
                    limit = limit,
                    offset = 0,
                    mapCursor = { cursor -> cursorToCallInfo(cursor) }
                )
            }.timeSingle("getCallLog", "getCallLog: Total").map { calls ->
                AppLogger.log("CALLS", "getCallLog: ${calls.size}")
                // The rows are sorted again by date, newest first, with a null date ranked as 0 so
                // it falls to the end, and then cut to `limit`. For example, dates [null, 5, 9]
                // with limit 2 give [9, 5].
                if (limit > 0) {
                    calls
                        .sortedWith(Comparator { o1, o2 ->
                            Comparators.compareNullable(o2.date ?: 0L, o1.date ?: 0L)
                        })
                        .take(limit)
                } else {
                    // With a zero or negative limit, the list is returned in the provider's order
                    // without trimming.
                    calls
                }
            }
        }
    }

    /**
     * Returns the whole call log, newest first, with no selection or limit.
     */
    override fun getAllCalls(): Single<List<DeviceCallInfo>> {
        return Single.defer {
            if (!hasCallLogPermission()) return@defer Single.just(emptyList<DeviceCallInfo>())

            Single.fromCallable {
                CallLogUtils.queryCallLogBundle(
                    contentResolver = context.contentResolver,
                    uri = CallLog.Calls.CONTENT_URI,
                    projection = projection,
                    selection = null,
                    selectionArgs = null,
                    sortOrder = sortOrder(),
                    limit = null,
                    offset = null,
                    mapCursor = { cursor -> cursorToCallInfo(cursor) }
                )
            }
        }
    }

    /**
     * Each missing or unreadable value gets a fallback. The phone becomes "" and the duration
     * becomes 0 when reading fails. A null type is passed to `CallType.fromValue` as -1, and a
     * date that fails to read becomes null.
     */
    private fun cursorToCallInfo(cursor: Cursor): DeviceCallInfo {
        return DeviceCallInfo(
            phone = cursor.getStringOr(CallLog.Calls.NUMBER, ""),
            name = cursor.getStringOrNull(CallLog.Calls.CACHED_NAME),
            duration = runCatching { cursor.getInt(CallLog.Calls.DURATION, 0) }.getOrDefault(0),
            type = CallType.fromValue(cursor.getIntOrNull(CallLog.Calls.TYPE) ?: -1),
            date = runCatching { cursor.getLongOrNull(CallLog.Calls.DATE)?.toLong() }.getOrNull(),
            phoneAccountId = cursor.getStringOrNull(CallLog.Calls.PHONE_ACCOUNT_ID)
        )
    }

    /**
     * This is a runtime check, so it reflects the permission's current grant state at the moment
     * of the call.
     */
    private fun hasCallLogPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_CALL_LOG
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun buildLimitUri(limit: Int): Uri {
        return if (limit > 0) {
            CallLog.Calls.CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", limit.toString())
                .build()
        } else {
            CallLog.Calls.CONTENT_URI
        }
    }

    private fun sortOrder(): String {
        return "${CallLog.Calls.DATE} DESC"
    }

    /**
     * Returns the same order as `sortOrder()` whatever `limit` is.
     */
    private fun sortOrderFor(limit: Int): String {
        return sortOrder()
    }
}
