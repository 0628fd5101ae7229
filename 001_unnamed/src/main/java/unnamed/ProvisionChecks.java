package unnamed;

/**
 * The @Provides null checks under the name some factories call them by; see Preconditions3.
 */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions3.checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNullProvided(T reference) {
        return Preconditions3.checkNotNullFromProvides(reference);
    }
}
