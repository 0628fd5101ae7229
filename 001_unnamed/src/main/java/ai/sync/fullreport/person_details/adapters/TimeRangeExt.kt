/*
 * Formats a start and an end calendar date into one localized line: the month-year of each end,
 * the localized present for an open end, and a duration in months, whole years, or years and
 * months. Both dates are cut to the first of their month before counting. The text goes through
 * setTextOrHide(null) when neither date is given.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import android.widget.TextView
import kotlin.math.abs
import org.threeten.bp.temporal.ChronoUnit
import unnamed.CalendarDate
import unnamed.DateFormatter
import unnamed.getLocalizedString
import unnamed.setTextOrHide

fun TextView.setTimeRangeText(
    timeRangeStart: CalendarDate?,
    timeRangeEnd: CalendarDate?
) {
    if (timeRangeStart == null && timeRangeEnd == null) {
        setTextOrHide(null)
        return
    }

    val context = context
    // With no start, the end month serves as the start as well, which yields a zero duration and
    // the plain range text.
    val dateRangeStartOfTheMonth = timeRangeStart?.withDayOfMonth(1)
        ?: timeRangeEnd?.withDayOfMonth(1)

    if (dateRangeStartOfTheMonth == null) {
        setTextOrHide(null)
        return
    }

    // An open-ended range runs until the current month
    val dateRangeEndOfTheMonth = if (timeRangeEnd != null) {
        timeRangeEnd.withDayOfMonth(1)
    } else {
        val now = CalendarDate.now()
        now.withDayOfMonth(1)
    }

    val startTime = DateFormatter.monthYearFormat.format(dateRangeStartOfTheMonth)
    // The end date is printed whenever it exists. Otherwise it reads as the localized
    // "present".
    val endTime = if (timeRangeEnd != null) {
        DateFormatter.monthYearFormat.format(dateRangeEndOfTheMonth)
    } else {
        context.getLocalizedString(R.string.activity_person_details__time_present)
    }

    // abs keeps the count positive when the end precedes the start. Example: Mar 15 2020 to May 2
    // 2021 becomes Mar 1 2020 to May 1 2021, which is 14 months, so the last branch shows 1 year
    // and 2 months.
    val duration = abs(
        ChronoUnit.MONTHS.between(
            dateRangeStartOfTheMonth,
            dateRangeEndOfTheMonth
        )
    )

    val text = when {
        duration == 0L -> {
            context.getString(R.string.activity_person_details__date_range, startTime, endTime)
        }

        duration < 12L -> {
            context.getString(
                R.string.activity_person_details__date_range_with_months_duration,
                startTime, endTime, duration
            )
        }

        // A multiple of twelve, such as 24 months, is shown as whole years only, here 2.
        duration % 12L == 0L -> {
            context.getString(
                R.string.activity_person_details__date_range_with_years_duration,
                startTime, endTime, duration / 12L
            )
        }

        else -> {
            context.getString(
                R.string.activity_person_details__date_range_with_years_and_months_duration,
                startTime, endTime, duration / 12L, duration % 12L
            )
        }
    }

    setTextOrHide(text)
}
