/*
 * Holds DEFAULT_VALUE, assigned 0 in a static initializer, and an empty DefaultBit interface.
 */
package unnamed;

public class DefaultFlags {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface DefaultBit {
    }
}
