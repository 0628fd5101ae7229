/*
 * Holds one fixed Android resource ID as a compile-time constant.
 */
package unnamed;

public final class ResIdConstants {
    public static final int resId = 2131624040;
}
