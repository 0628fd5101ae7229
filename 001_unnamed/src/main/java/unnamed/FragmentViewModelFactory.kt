/*
 * Supplies the SIM card picker screen's dependencies: its view model class, the host activity, a
 * SimPermissionPresenter serving as the picker view, and an RxPermissions tied to the fragment.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

public class FragmentViewModelFactory : BaseViewModelProvider<SimCardPickerFragment, SimCardSelectionViewModel, SimCardPickerViewModel>() {

    override val viewModelClass: Class<SimCardSelectionViewModel>
        get() = SimCardSelectionViewModel::class.java

    fun getActivity(fragment: SimCardPickerFragment): FragmentActivity {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity()
    }

    fun createNavigation(fragment: SimCardPickerFragment, navigation: ActivityNavigation): SimCardPickerView {
        return SimPermissionPresenter(fragment, navigation)
    }

    fun createRxPermissions(fragment: SimCardPickerFragment): RxPermissions {
        return RxPermissions(fragment)
    }
}
