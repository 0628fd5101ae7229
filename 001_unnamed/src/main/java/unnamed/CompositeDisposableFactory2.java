/*
 * Gets a CompositeDisposable for a ContactsFragment from DependencyModule2 and passes it through
 * Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CompositeDisposableFactory2 implements TypedProvider<CompositeDisposable> {
    public static CompositeDisposable provide(DependencyModule2 dependencyModule2, ContactsFragment contactsFragment) {
        return Preconditions3.checkNotNull(dependencyModule2.provideDisposables(contactsFragment));
    }
}
