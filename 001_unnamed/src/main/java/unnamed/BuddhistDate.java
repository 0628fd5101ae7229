/*
 * Represents a date in the Buddhist calendar by wrapping one IsoDate; the day is not stored in any
 * other form. Arithmetic and most field reads delegate to the ISO date. Only year, year-of-era,
 * era and proleptic month are recomputed through buddhistYear. Changes return this when nothing
 * differs, and otherwise wrap the new ISO date through withIsoDate. Java serialization goes
 * through writeReplace, while writeExternal and readExternal fix the byte layout.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

public final class BuddhistDate extends BaseChronoDate<BuddhistDate> implements Serializable {
    private static final long serialVersionUID = -8722293800195731463L;
    public final IsoDate isoDate;

    public BuddhistDate(IsoDate isoDate) {
        Checks.requireNonNull(isoDate, "date");
        this.isoDate = isoDate;
    }

    /**
     * Counts months from Buddhist year 0, January. For example, ISO 2024-03 is Buddhist year 2567,
     * giving 2567 * 12 + 3 - 1 = 30806.
     */
    private long prolepticMonth() {
        return buddhistYear() * 12L + isoDate.getMonthValue() - 1L;
    }

    // The Buddhist year is 543 years ahead of the ISO year
    private int buddhistYear() {
        return isoDate.getYear() + 543;
    }

    /**
     * Reads the int year and two bytes in the order writeExternal writes them. The year is the
     * Buddhist YEAR, which goes back through the chronology together with month and day.
     */
    public static ChronoDate readExternal(DataInput input) throws IOException {
        int year = input.readInt();
        byte month = input.readByte();
        byte day = input.readByte();
        return BuddhistChronology.INSTANCE.date(year, month, day);
    }

    /**
     * Java serialization calls this and writes the returned SerialProxy in place of this object.
     */
    private Object writeReplace() {
        return new SerialProxy((byte) 7, this);
    }

    @Override
    public BuddhistChronology getChronology() {
        return BuddhistChronology.INSTANCE;
    }

    @Override
    public BuddhistEra getEra() {
        return (BuddhistEra) super.getEra();
    }

    @Override
    public BuddhistDate plus(long amount, DateUnit unit) {
        return (BuddhistDate) super.plus(amount, unit);
    }

    @Override
    public BuddhistDate minus(long amount, DateUnit unit) {
        return (BuddhistDate) super.minus(amount, unit);
    }

    @Override
    public BuddhistDate plus(DateAmount amount) {
        return (BuddhistDate) super.plus(amount);
    }

    @Override
    public BuddhistDate plusYears(long years) {
        // The years are added on the ISO side, so the 543-year offset is unchanged and February 29
        // follows the ISO date's rules.
        return withIsoDate(isoDate.plusYears(years));
    }

    @Override
    public BuddhistDate plusMonths(long months) {
        return withIsoDate(isoDate.plusMonths(months));
    }

    @Override
    public BuddhistDate plusDays(long days) {
        return withIsoDate(isoDate.plusDays(days));
    }

    /**
     * Returns this when the ISO date is unchanged, so a no-op adjustment keeps the same instance;
     * otherwise wraps the new date.
     */
    public final BuddhistDate withIsoDate(IsoDate date) {
        if (date.equals(isoDate)) {
            return this;
        }
        return new BuddhistDate(date);
    }

    @Override
    public BuddhistDate with(DateAdjuster adjuster) {
        return (BuddhistDate) super.with(adjuster);
    }

    @Override
    public BuddhistDate with(DateField field, long newValue) {
        if (field instanceof StandardDateField) {
            StandardDateField standardField = (StandardDateField) field;
            // Setting a field to its current value returns this before any range check runs.
            if (getLong(standardField) == newValue) {
                return this;
            }
            switch (standardField) {
                case YEAR_OF_ERA:
                case YEAR:
                case ERA: {
                    // Year, year-of-era and era values are range-checked against the chronology
                    // before any conversion to ISO.
                    int checkedValue = getChronology().range(standardField).checkValidIntValue(newValue, standardField);
                    switch (standardField) {
                        case YEAR_OF_ERA:
                            // Before Buddhist year 1, year-of-era counts backwards, so a value v
                            // means Buddhist year 1 - v. In the current era, year-of-era 2500
                            // becomes ISO year 2500 - 543 = 1957.
                            return withIsoDate(isoDate.withYear((buddhistYear() < 1 ? 1 - checkedValue : checkedValue) - 543));
                        case YEAR:
                            return withIsoDate(isoDate.withYear(checkedValue - 543));
                        case ERA:
                            // Changing the era mirrors the year around year 1
                            return withIsoDate(isoDate.withYear(-542 - buddhistYear()));
                        default:
                            return withIsoDate(isoDate.with(field, newValue));
                    }
                }
                case PROLEPTIC_MONTH:
                    getChronology().range(standardField).checkValidValue(newValue, standardField);
                    // Moves by the difference between the target and current proleptic months, so
                    // plusMonths on the ISO date decides how the day of month is kept.
                    return plusMonths(newValue - prolepticMonth());
                default:
                    break;
            }
            return withIsoDate(isoDate.with(field, newValue));
        }
        return field.adjustInto(this, newValue);
    }

    public void writeExternal(DataOutput output) throws IOException {
        // Writes the Buddhist year rather than the ISO year, matching what readExternal hands to
        // the chronology.
        output.writeInt(get(StandardDateField.YEAR));
        output.writeByte(get(StandardDateField.MONTH_OF_YEAR));
        output.writeByte(get(StandardDateField.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BuddhistDate) {
            BuddhistDate other = (BuddhistDate) o;
            // Only the wrapped ISO dates are compared, since every BuddhistDate uses the same
            // single chronology.
            return isoDate.equals(other.isoDate);
        }
        return false;
    }

    @Override
    public long getLong(DateField field) {
        if (field instanceof StandardDateField) {
            switch ((StandardDateField) field) {
                case YEAR_OF_ERA: {
                    int year = buddhistYear();
                    // Buddhist year 0 gives year-of-era 1, and year -1 gives 2, which is the
                    // inverse of the mapping in with.
                    return year < 1 ? 1 - year : year;
                }
                case PROLEPTIC_MONTH:
                    return prolepticMonth();
                case YEAR:
                    return buddhistYear();
                case ERA:
                    // Era 0 covers years before Buddhist year 1, and era 1 covers the rest.
                    return buddhistYear() < 1 ? 0 : 1;
                default:
                    return isoDate.getLong(field);
            }
        }
        return field.getFrom(this);
    }

    @Override
    public int hashCode() {
        // Mixes the chronology id into the ISO date's hash, so the result is not just the wrapped
        // date's hash.
        int hashCode = getChronology().getId().hashCode();
        return isoDate.hashCode() ^ hashCode;
    }

    @Override
    public FieldRange range(DateField field) {
        if (field instanceof StandardDateField) {
            if (isSupported(field)) {
                StandardDateField standardField = (StandardDateField) field;
                switch (standardField) {
                    case DAY_OF_MONTH:
                    case DAY_OF_YEAR:
                    case ALIGNED_WEEK_OF_MONTH:
                        return isoDate.range(field);
                    case YEAR_OF_ERA: {
                        FieldRange yearRange = StandardDateField.YEAR.range();
                        // Before year 1, the upper bound is 1 - (YEAR minimum + 543), the
                        // year-of-era of the earliest representable year. Otherwise it is the YEAR
                        // maximum + 543, the latest Buddhist year.
                        return FieldRange.of(1L, buddhistYear() <= 0 ? -(yearRange.getMinimum() + 543L) + 1L : yearRange.getMaximum() + 543L);
                    }
                    default:
                        return getChronology().range(standardField);
                }
            }
            Errors.throwUnsupported("Unsupported field: ", field);
            return null;
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ChronoDateTime<BuddhistDate> atTime(IsoTime time) {
        return (ChronoDateTime<BuddhistDate>) super.atTime(time);
    }

    @Override
    public long toEpochDay() {
        // Uses the same epoch-day count as the wrapped ISO date, so dates in different calendars
        // that name the same day compare equal by epoch day.
        return isoDate.toEpochDay();
    }
}
