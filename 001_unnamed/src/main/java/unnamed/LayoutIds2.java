/*
 * Holds one layout resource id as a constant, assigned once in the static initializer.
 */
package unnamed;

public final class LayoutIds2 {
    public static final int layoutId;

    static {
        layoutId = 2130968904;
    }
}
