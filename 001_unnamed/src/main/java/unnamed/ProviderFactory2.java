/*
 * Dagger factory for BoardOrderNetworkRepository. get draws a BoardApi2, a UserSessionStorage and
 * a BoardOrderMapper from their providers and passes them to newInstance, which calls the
 * repository constructor in that argument order. newInstance can also be called directly with
 * instances already built. The constructor and create only store the three providers.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProviderFactory2 implements Factory<BoardOrderNetworkRepository> {
    public final Provider<BoardApi2> primaryProvider;
    public final Provider<UserSessionStorage> secondaryProvider;
    public final Provider<BoardOrderMapper> tertiaryProvider;

    public ProviderFactory2(Provider<BoardApi2> primaryProvider, Provider<UserSessionStorage> secondaryProvider, Provider<BoardOrderMapper> tertiaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    public static ProviderFactory2 create(Provider<BoardApi2> primaryProvider, Provider<UserSessionStorage> secondaryProvider, Provider<BoardOrderMapper> tertiaryProvider) {
        return new ProviderFactory2(primaryProvider, secondaryProvider, tertiaryProvider);
    }

    public static BoardOrderNetworkRepository newInstance(BoardApi2 primary, UserSessionStorage secondary, BoardOrderMapper tertiary) {
        return new BoardOrderNetworkRepository(primary, secondary, tertiary);
    }

    @Override
    public BoardOrderNetworkRepository get() {
        // The providers are asked in argument order on every get, so each call builds a new
        // repository.
        return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
    }
}
