/*
 * Single-method callback that receives a result of type R, so it can be written as a lambda.
 */
package unnamed;

@FunctionalInterface
public interface ResultCallback<R> {
    void call(R r);
}
