/*
 * Obtains the child FragmentManager of a ContactListFragment from DependencyModule2, then runs it
 * through Preconditions3.checkNotNull.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerProvider implements TypedProvider<FragmentManager> {
    public static FragmentManager provide(DependencyModule2 dependencyModule2, ContactListFragment contactListFragment) {
        return Preconditions3.checkNotNull(dependencyModule2.provideChildFragmentManager(contactListFragment));
    }
}
