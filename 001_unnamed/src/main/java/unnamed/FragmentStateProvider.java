/*
 * Gets a ProposalView from ViewModelFactory6 for a fragment and a presenter provider. The result
 * then goes through Preconditions3.checkNotNull.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentStateProvider implements TypedProvider<ProposalView> {
    public static ProposalView provide(ViewModelFactory6 viewModelFactory6, Fragment fragment, Provider3<EditPriceProposalPresenter> provider3) {
        return Preconditions3.checkNotNull(viewModelFactory6.provideViewModel(fragment, provider3));
    }
}
