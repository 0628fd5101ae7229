package unnamed;

/**
 * Adds no members. It gives Provider2 another name that factories implement.
 */
public interface ObjectFactory<T> extends Provider2<T> {
}
