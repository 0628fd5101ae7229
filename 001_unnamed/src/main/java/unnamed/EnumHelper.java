/*
 * Looks up an enum constant by its exact name using a raw class cast. Throws
 * IllegalArgumentException when no constant has that name.
 */
package unnamed;

public class EnumHelper {
    public static Object valueOf(Class<? extends Enum<?>> cls, String str) {
        return Enum.valueOf((Class) cls, str);
    }
}
