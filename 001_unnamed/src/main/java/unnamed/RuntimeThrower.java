/*
 * Always throws RuntimeException with message str plus param, keeping throwable as the cause.
 */
package unnamed;

public final class RuntimeThrower {
    public static void throwRuntime(String str, Object param, Throwable throwable) {
        throw new RuntimeException(new StringBuilder(str).append(param).toString(), throwable);
    }

}
