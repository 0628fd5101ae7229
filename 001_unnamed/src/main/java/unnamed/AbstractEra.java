/*
 * Gives era values the field reads, field checks, queries and adjustment they share, all built on
 * getValue(). Among ChronoField keys only ERA is handled; any other kind of key is asked to read
 * or test itself against this object.
 */
package unnamed;

public abstract class AbstractEra
        extends EraBase
        implements Era {

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.ERA, getValue());
    }

    @Override
    public int get(RecordKey field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // A field other than ERA is read through getLong, then checked against range(field) so
        // that it fits an int.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public boolean isSupported(RecordKey field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }
        // A null field gives false instead of failing.
        return field != null && field.isSupportedBy(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> R query(ResultMapper<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        // These queries mean nothing for a bare era, so they answer null; any other query maps
        // this object itself.
        if (query == TemporalQueries.zoneId() ||
                query == TemporalQueries.chronology() ||
                query == TemporalQueries.offset() ||
                query == TemporalQueries.zone() ||
                query == TemporalQueries.localDate() ||
                query == TemporalQueries.localTime()) {
            return null;
        }
        return query.map(this);
    }

    @Override
    public long getLong(RecordKey field) {
        if (field == ChronoField.ERA) {
            return getValue();
        } else if (field instanceof ChronoField) {
            // An unsupported ChronoField is logged and read as 0, with no exception thrown.
            TemporalLogger.warn("Unsupported field: ", field);
            return 0L;
        }
        return field.getFrom(this);
    }
}
