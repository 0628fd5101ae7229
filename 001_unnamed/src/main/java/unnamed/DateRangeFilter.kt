package unnamed

import java.util.Date

/**
 * Фильтр по диапазону дат
 */
sealed class DateRangeFilter {
    /**
     * Сегодня
     */
    object Today : DateRangeFilter()

    /**
     * На этой неделе
     */
    object ThisWeek : DateRangeFilter()

    /**
     * В этом месяце
     */
    object ThisMonth : DateRangeFilter()

    /**
     * В этом году
     */
    object ThisYear : DateRangeFilter()

    /**
     * В прошлом месяце
     */
    object LastMonth : DateRangeFilter()

    /**
     * Все время
     */
    object AllTime : DateRangeFilter()

    /**
     * This is a plain class, so equality is by identity. Nothing here checks that start is not
     * after end.
     */
    class CustomRange(
        val start: Date,
        val end: Date,
    ) : DateRangeFilter()
}
