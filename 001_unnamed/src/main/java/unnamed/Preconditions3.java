package unnamed;

/**
 * The null checks that the generated factories run on what a module or provider returns; they are
 * dagger.internal.Preconditions.
 */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    /**
     * Throws NullPointerException with Dagger's "Cannot return null from a non-@Nullable @Provides
     * method" message when the module gave null.
     */
    public static <T> T checkNotNullFromProvides(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkProvided(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
