/*
 * Sealed set of call-log list entries, each mapping to a DateRangeFilter through getType, so
 * callers get a filter from any entry without knowing its kind.
 */
package unnamed

import java.util.Date

sealed class CallLogItem {
    class CallTypeItem(val callType: CallType) : CallLogItem() {
        /**
         * Any CallType besides the four listed falls back to ThisYear, the same as NONE.
         */
        override fun getType() = when (callType) {
            CallType.NONE -> DateRangeFilter.ThisYear
            CallType.INCOMING -> DateRangeFilter.ThisWeek
            CallType.OUTGOING -> DateRangeFilter.LastMonth
            CallType.MISSED -> DateRangeFilter.ThisMonth
            else -> DateRangeFilter.ThisYear
        }
    }

    class DateRangeItem(val start: Date, val end: Date) : CallLogItem() {
        override fun getType() = DateRangeFilter.CustomRange(start, end)
    }

    object DividerItem : CallLogItem() {
        override fun getType() = DateRangeFilter.AllTime
    }

    object PlaceholderItem : CallLogItem() {
        override fun getType() = DateRangeFilter.Today
    }

    abstract fun getType(): DateRangeFilter
}
