/*
 * Maps one RecordAccessor to a result of type R.
 */
package unnamed;

public interface ResultMapper<R> {
    R map(RecordAccessor record);
}
