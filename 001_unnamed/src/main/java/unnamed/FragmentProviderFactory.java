package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProviderFactory implements TypedProvider<Fragment> {

    /**
     * Provides what delegate.asFragment returns for the fragment, passed through checkNotNull.
     */
    public static Fragment provideFragment(ViewModelBinder delegate, ContactListFileFragment fragment) {
        return Preconditions3.checkNotNull(delegate.asFragment(fragment));
    }
}
