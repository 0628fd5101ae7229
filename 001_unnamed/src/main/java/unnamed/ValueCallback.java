/*
 * Functional callback that receives one value of type R and returns nothing.
 */
package unnamed;

@FunctionalInterface
public interface ValueCallback<R> {
    void call(R value);
}
