/*
 * Throws KotlinReflectionInternalError with the prefix, three values and a closing parenthesis, so
 * "f(", "a", ", ", "b" gives "f(a, b)".
 */
package unnamed;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class ReflectionErrors2 {
    public ReflectionErrors2() {
    }

    public static void throwReflectionError(String prefix, Object first, Object second, Object third) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(first).append(second).append(third).append(')').toString());
    }
}
