/*
 * Dagger-style provider of CallsApi. get takes a Retrofit instance from its provider and has the
 * NetworkModule build the API through provideCallsApi. provide passes that result through
 * Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import retrofit2.Retrofit;

public final class CallsApiFactory implements TypedProvider<CallsApi> {
    public final NetworkModule module;

    public final Provider2<Retrofit> clientProvider;

    public CallsApiFactory(NetworkModule module, Provider2<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public CallsApi get() {
        return provide(module, clientProvider.get());
    }

    public static CallsApiFactory create(NetworkModule module, Provider2<Retrofit> clientProvider) {
        return new CallsApiFactory(module, clientProvider);
    }

    public static CallsApi provide(NetworkModule instance, Retrofit client) {
        return Preconditions3.checkNotNull(instance.provideCallsApi(client));
    }
}
