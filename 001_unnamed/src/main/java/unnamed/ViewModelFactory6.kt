/*
 * Supplies the preview fragment, a PriceProposalFragmentBridge navigator over it, and an
 * EditPriceProposalPresenter scoped to the given fragment. ViewModelProvider asks the factory for
 * a new instance only when the fragment's store has none, so a configuration change reuses the
 * existing presenter.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory6 {

    fun getFragment(fragment: PreviewPriceProposalFragment): Fragment {
        return fragment
    }

    fun createNavigator(
        fragment: PreviewPriceProposalFragment
    ): ProposalActionListener2 {
        return PriceProposalFragmentBridge(fragment)
    }

    fun provideViewModel(
        fragment: Fragment,
        viewModelProvider: Provider3<out EditPriceProposalPresenter>
    ): PhotoPickerContract {
        return ViewModelProvider(
            fragment,
            ViewModelFactory(
                creator = { viewModelProvider.get() }
            )
        ).get(EditPriceProposalPresenter::class.java)
    }
}
