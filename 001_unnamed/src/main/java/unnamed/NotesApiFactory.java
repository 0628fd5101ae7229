package unnamed;

import retrofit2.Retrofit;

public final class NotesApiFactory implements TypedProvider<NotesApi> {
    public final Provider2<Retrofit> provider;
    public final NetworkModule module;

    public NotesApiFactory(NetworkModule module, Provider2<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NotesApiFactory create(NetworkModule module, Provider2<Retrofit> provider) {
        return new NotesApiFactory(module, provider);
    }

    /**
     * Static entry point, so the API can be built without going through a provider.
     */
    public static NotesApi provide(NetworkModule module, Retrofit apiClient) {
        return ProvisionChecks.checkNotNull(module.provideNotesApi(apiClient));
    }

    @Override
    public NotesApi get() {
        // Each call takes a fresh Retrofit from the provider and calls the module again. Nothing
        // is cached.
        return provide(this.module, this.provider.get());
    }
}
