/*
 * Lookups by RecordKey for count, presence, timestamp and value, plus a query whose result a
 * ResultMapper shapes.
 */
package unnamed;

public interface RecordAccessor {
    int getCount(RecordKey recordKey);

    boolean isPresent(RecordKey recordKey);

    <R> R query(ResultMapper<R> resultMapper);

    long getTimestamp(RecordKey recordKey);

    RecordValue getRecord(RecordKey recordKey);
}
