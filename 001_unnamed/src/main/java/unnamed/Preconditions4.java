package unnamed;

/**
 * The @Provides null check under the name one factory calls it by; see Preconditions3.
 */
public final class Preconditions4 {
    private Preconditions4() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Preconditions3.checkNotNullFromProvides(reference);
    }
}
