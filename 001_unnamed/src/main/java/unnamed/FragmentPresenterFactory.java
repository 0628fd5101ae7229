/*
 * Obtains a FragmentViewModel for a Fragment from ViewModelModule4, passing along the
 * FragmentViewModelImpl provider, and null-checks the result with Preconditions3.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentPresenterFactory implements TypedProvider<FragmentViewModel> {
    public static FragmentViewModel provide(ViewModelModule4 viewModelModule4, Fragment fragment, Provider3<FragmentViewModelImpl> provider3) {
        return Preconditions3.checkNotNull(viewModelModule4.provideFragmentViewModel(fragment, provider3));
    }
}
