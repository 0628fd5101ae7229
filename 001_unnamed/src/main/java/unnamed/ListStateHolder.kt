/*
 * Contract for a holder of list state that can be reset.
 */
package unnamed

public interface ListStateHolder<IT, SL> {
    public fun reset()
}
