package unnamed;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class ReflectionErrors {

    /**
     * The message is m followed by o with no separator; this method always throws.
     */
    public static void throwError(String m, Object o) {
        String fullMessage = new StringBuilder(m).append(o).toString();
        throw new KotlinReflectionInternalError(fullMessage);
    }

    /**
     * Rethrows an illegal reflective access as IllegalArgumentException, keeping it as the cause.
     */
    public static void throwIllegalArgument(IllegalAccessException e) {
        throw new IllegalArgumentException(e.getMessage(), e);
    }
}
