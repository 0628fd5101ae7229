/*
 * Factory that exposes a ContactListFileFragment as a plain Fragment by passing it through
 * ViewModelBinder.asFragment. Each get call resolves the fragment provider again, and the
 * converted result is passed through Preconditions3.checkNotNull before it is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProviderFactory implements TypedProvider<Fragment> {
    private final ViewModelBinder delegate;
    private final Provider2<ContactListFileFragment> fragmentProvider;

    public FragmentProviderFactory(ViewModelBinder delegate, Provider2<ContactListFileFragment> fragmentProvider) {
        this.delegate = delegate;
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentProviderFactory create(ViewModelBinder delegate, Provider2<ContactListFileFragment> fragmentProvider) {
        return new FragmentProviderFactory(delegate, fragmentProvider);
    }

    @Override
    public Fragment get() {
        return provideFragment(delegate, fragmentProvider.get());
    }

    /**
     * Static form of get that callers can use with a fragment they already hold, without a
     * provider.
     */
    public static Fragment provideFragment(ViewModelBinder delegate, ContactListFileFragment fragment) {
        return Preconditions3.checkNotNull(delegate.asFragment(fragment));
    }
}
