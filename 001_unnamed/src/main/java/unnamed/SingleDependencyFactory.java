/*
 * Provider that builds a new ContactItemMapper4 around a ContactDisplayFormatter taken from its
 * provider.
 */
package unnamed;

public final class SingleDependencyFactory implements TypedProvider<ContactItemMapper4> {
    public final Provider2<ContactDisplayFormatter> sourceProvider;

    public SingleDependencyFactory(Provider2<ContactDisplayFormatter> source) {
        this.sourceProvider = source;
    }

    @Override
    public ContactItemMapper4 get() {
        // The formatter is resolved on every call; newInstance lets callers supply one directly
        // without a provider.
        return newInstance(sourceProvider.get());
    }

    public static ContactItemMapper4 newInstance(ContactDisplayFormatter formatter) {
        return new ContactItemMapper4(formatter);
    }

    public static SingleDependencyFactory create(Provider2<ContactDisplayFormatter> source) {
        return new SingleDependencyFactory(source);
    }
}
