/*
 * Holds a shared boxed false, the same object as Boolean.FALSE.
 */
package unnamed;

public final class BooleanConstants {
    public static final Boolean FALSE = Boolean.FALSE;
}
