/*
 * Declares a mutable calendar date: setters and getters for the fields from year down to second,
 * plus day of year, weekday, leap-year, validity and daylight-saving queries, and time-zone
 * access. It can also convert to Calendar. It extends raw Comparable, so compareTo takes an
 * Object.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A mutable representation of a calendar based date.
 */
public interface MutableCalendarDate extends Comparable {

    boolean isLeapYear();

    boolean isValid();

    boolean isDst();

    void setYear(int year);

    void setMonth(int month);

    void setDayOfMonth(int day);

    void setDayOfYear(int dayOfYear);

    void setHour(int hour);

    void setMinute(int minute);

    void setSecond(int second);

    int getYear();

    int getMonth();

    int getDay();

    int getHourOfDay();

    int getMinute();

    int getSecond();

    Calendar toCalendar();

    int getWeekday();

    TimeZone getTimeZone();

    void setTimeZone(TimeZone timeZone);
}
