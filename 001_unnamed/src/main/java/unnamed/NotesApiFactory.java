package unnamed;

public final class NotesApiFactory implements TypedProvider<NotesApi> {
    public final Provider2<ApiClient> provider;
    public final NetworkModule module;

    public NotesApiFactory(NetworkModule module, Provider2<ApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NotesApiFactory create(NetworkModule module, Provider2<ApiClient> provider) {
        return new NotesApiFactory(module, provider);
    }

    /**
     * Static entry point, so the API can be built without going through a provider.
     */
    public static NotesApi provide(NetworkModule module, ApiClient apiClient) {
        return ProvisionChecks.checkNotNull(module.provideNotesApi(apiClient));
    }

    @Override
    public NotesApi get() {
        // Each call takes a fresh ApiClient from the provider and calls the module again. Nothing
        // is cached.
        return provide(this.module, this.provider.get());
    }
}
