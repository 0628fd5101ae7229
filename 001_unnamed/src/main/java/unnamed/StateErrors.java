package unnamed;

public final class StateErrors {

    /**
     * Throws an {@link IllegalStateException} with message: `${prefix}${index}`.
     */
    public static void throwIllegalState(String prefix, int index) {
        // Never returns normally; control does not continue past the call.
        throw new IllegalStateException(new StringBuilder(prefix).append(index).toString());
    }
}
