/*
 * Supplies an ApiClient by passing a NameJobTitleRelay from apiProvider to
 * AfterCallModule.provideNameChangeListener on each get.
 */
package unnamed;

public final class RepositoryFactory2 implements TypedProvider<ApiClient> {
    public final AfterCallModule module;
    public final Provider2<NameJobTitleRelay> apiProvider;

    public RepositoryFactory2(AfterCallModule contactsProvider, Provider2<NameJobTitleRelay> apiProvider) {
        this.module = contactsProvider;
        this.apiProvider = apiProvider;
    }

    public static RepositoryFactory2 create(AfterCallModule contactsProvider, Provider2<NameJobTitleRelay> apiProvider) {
        return new RepositoryFactory2(contactsProvider, apiProvider);
    }

    /**
     * The parameter named contactsProvider is the module itself; its return value goes through
     * Preconditions3.checkNotNull before being returned.
     */
    public static ApiClient provide(AfterCallModule contactsProvider, NameJobTitleRelay api) {
        return Preconditions3.checkNotNull(contactsProvider.provideNameChangeListener(api));
    }

    @Override
    public ApiClient get() {
        return provide(module, apiProvider.get());
    }

}
