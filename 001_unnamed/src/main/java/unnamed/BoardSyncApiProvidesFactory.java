/*
 * Supplies a BoardSyncApi by asking NetworkModule.provideBoardSyncApi to build it from the
 * Retrofit instance the stored provider yields, fetched anew on each get call. The static
 * provideBoardSyncApi passes that result through Preconditions3.checkNotNull, and get goes through
 * the same method.
 */
package unnamed;

import retrofit2.Retrofit;

public final class BoardSyncApiProvidesFactory implements TypedProvider<BoardSyncApi> {
    public final NetworkModule module;
    public final Provider2<Retrofit> provider;

    public BoardSyncApiProvidesFactory(NetworkModule networkModule, Provider2<Retrofit> provider2) {
        this.module = networkModule;
        this.provider = provider2;
    }

    public static BoardSyncApiProvidesFactory create(NetworkModule networkModule, Provider2<Retrofit> provider2) {
        return new BoardSyncApiProvidesFactory(networkModule, provider2);
    }

    public static BoardSyncApi provideBoardSyncApi(NetworkModule networkModule, Retrofit apiClient) {
        return Preconditions3.checkNotNull(networkModule.provideBoardSyncApi(apiClient));
    }

    @Override
    public BoardSyncApi get() {
        return provideBoardSyncApi(this.module, this.provider.get());
    }
}
