/*
 * Marker interface that adds nothing to Provider2 but fixes its element type T.
 */
package unnamed;

public interface TypedProvider<T> extends Provider2<T> {
}
