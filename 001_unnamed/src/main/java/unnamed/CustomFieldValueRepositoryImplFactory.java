/*
 * Factory that builds a new CustomFieldValueRepositoryImpl from a ContactLinkRepository and a
 * FieldListMapper. get resolves both providers on every call and passes them to newInstance, so
 * this class caches nothing. create is a static shortcut for the constructor.
 */
package unnamed;

public final class CustomFieldValueRepositoryImplFactory implements TypedProvider<CustomFieldValueRepositoryImpl> {
    public final Provider2<ContactLinkRepository> firstProvider;
    public final Provider2<FieldListMapper> secondProvider;

    public CustomFieldValueRepositoryImplFactory(Provider2<ContactLinkRepository> firstProvider, Provider2<FieldListMapper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public CustomFieldValueRepositoryImpl get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }

    public static CustomFieldValueRepositoryImplFactory create(Provider2<ContactLinkRepository> firstProvider, Provider2<FieldListMapper> secondProvider) {
        return new CustomFieldValueRepositoryImplFactory(firstProvider, secondProvider);
    }

    /**
     * Static construction path that needs no factory instance; the arguments are passed in the
     * same order the repository constructor takes them.
     */
    public static CustomFieldValueRepositoryImpl newInstance(ContactLinkRepository contactLinkRepository, FieldListMapper fieldListMapper) {
        return new CustomFieldValueRepositoryImpl(contactLinkRepository, fieldListMapper);
    }
}
