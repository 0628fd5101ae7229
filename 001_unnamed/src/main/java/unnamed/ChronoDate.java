/*
 * Abstract date base for any calendar system that bases ordering, equality, hashing and
 * before/after tests on the EPOCH_DAY field. Arithmetic and adjustment call the superclass, then
 * pass the result through the chronology's ensureChronoDate so callers get a ChronoDate back.
 * Queries answer chronology, day precision and local date directly, and return null for time and
 * zone queries.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChronoDate extends AbstractChronoDate implements Temporal, ValueTransformer, Comparable<ChronoDate> {

    /**
     * Orders by epoch day alone, so dates from different chronologies on the same day compare as
     * equal here, unlike compareTo.
     */
    public static final Comparator<ChronoDate> EPOCH_DAY_ORDER =
            new Comparator<ChronoDate>() {
                @Override
                public int compare(ChronoDate date1, ChronoDate date2) {
                    return Checks.compareLongs(date1.toEpochDay(), date2.toEpochDay());
                }
            };

    @Override
    public Temporal transform(Temporal entity) {
        // Copies this date onto the target by setting only its EPOCH_DAY field to this date's
        // value.
        return entity.withField(ChronoField.EPOCH_DAY, toEpochDay());
    }

    @Override
    public boolean isSupported(RecordKey field) {
        // A ChronoField counts as supported exactly when it is date based. Other keys decide for
        // themselves, and null is unsupported.
        if (field instanceof ChronoField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public abstract ChronoDate withField(RecordKey field, long newValue);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoDate) {
            // Equality follows compareTo, so two dates are equal only with the same epoch day and
            // chronologies that compare as zero.
            return compareTo((ChronoDate) obj) == 0;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(ResultMapper<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) getChronology();
        } else if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.DAYS;
        } else if (query == TemporalQueries.localDate()) {
            return (R) ZonedDateTime.ofEpochDay(toEpochDay());
        } else if (query == TemporalQueries.offset() ||
                query == TemporalQueries.zoneId() ||
                query == TemporalQueries.localTime() ||
                query == TemporalQueries.zone()) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public int hashCode() {
        long epDay = toEpochDay();
        // Folds the 64-bit epoch day into 32 bits by XORing its two halves, then XORs in the
        // chronology hash. For epoch day 5 the folded part is 5.
        return getChronology().hashCode() ^ ((int) (epDay ^ (epDay >>> 32)));
    }

    public ChronoLocalDateTime<?> atTime(TimeOfDay time) {
        return LocalDateTimeImpl.of(this, time);
    }

    public abstract Chronology getChronology();

    @Override
    public ChronoDate plusUnit(long monthsToAdd, TemporalAmountUnit unit) {
        return getChronology().ensureChronoDate(super.plusUnit(monthsToAdd, unit));
    }

    @Override
    public abstract ChronoDate plusUnitImpl(long monthsToAdd, TemporalAmountUnit unit);

    public ChronoDate plusTemporal(TemporalAmount amountToAdd) {
        return getChronology().ensureChronoDate(super.plus(amountToAdd));
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(ChronoDate other) {
        // Epoch day decides first; the chronology only breaks ties between dates on the same day.
        int cmp = Checks.compareLongs(toEpochDay(), other.toEpochDay());
        if (cmp == 0) {
            cmp = getChronology().compareTo(other.getChronology());
        }
        return cmp;
    }

    public String format(PatternFormatter formatter) {
        Checks.requireNonNull(formatter, "formatter");
        return formatter.format(this);
    }

    @Override
    public ChronoDate adjustWith(ValueTransformer adjuster) {
        return getChronology().ensureChronoDate(super.adjustWith(adjuster));
    }

    public Era getEra() {
        return getChronology().eraOf(get(ChronoField.ERA));
    }

    public boolean isAfter(ChronoDate other) {
        // isAfter and isBefore ignore chronology and look only at epoch days.
        return this.toEpochDay() > other.toEpochDay();
    }

    public boolean isBefore(ChronoDate other) {
        return this.toEpochDay() < other.toEpochDay();
    }

    public long toEpochDay() {
        return getLong(ChronoField.EPOCH_DAY);
    }

    @Override
    public String toString() {
        // Builds text of the chronology name, the era, then year-month-day, with month and day
        // padded to two digits. For example, month 3 and day 7 give -03-07.
        long yoe = getLong(ChronoField.YEAR_OF_ERA);
        long moy = getLong(ChronoField.MONTH_OF_YEAR);
        long dom = getLong(ChronoField.DAY_OF_MONTH);
        StringBuilder buf = new StringBuilder(30);
        buf.append(getChronology().toString())
                .append(" ")
                .append(getEra())
                .append(" ")
                .append(yoe)
                .append(moy < 10 ? "-0" : "-")
                .append(moy)
                .append(dom < 10 ? "-0" : "-")
                .append(dom);
        return buf.toString();
    }

}
