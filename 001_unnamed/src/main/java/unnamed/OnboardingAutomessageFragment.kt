/*
 * Onboarding screen that offers SMS permissions for automatic messages. Skip pops the back stack.
 * Enable requests all SMS permissions as one combined result, which PermissionResultConsumer
 * handles on the main thread. rxPermissions is lateinit and must be set before the enable button
 * is clicked.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.functions.Consumer

class OnboardingAutomessageFragment : BaseViewModelFragment<TitledItem>() {

    override val layoutId: Int = R.layout.fragment_onboarding_automessage

    lateinit var rxPermissions: RxPermissions

    val binding by FragmentViewBindingDelegate.viewBinding(
        this,
        { fragment: Fragment -> FragmentOnboardingAutomessageBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's subtitle is formatted into the example string resource.
        binding.exampleText.text = getString(R.string.onboarding_auto_message_example, viewModel.subtitle)
        binding.skipButton.setSafeClickListener(::closeScreen)
        binding.enableButton.setSafeClickListener(::requestPermissions)
    }

    private fun closeScreen(view: View) {
        fragmentManager?.popBackStack()
    }

    private fun requestPermissions(view: View) {
        // firstOrError keeps only the single combined result, and the subscription is disposed
        // together with the view.
        rxPermissions.requestEachCombined(*PermissionState.smsPermissions).firstOrError().subscribeOnIo().observeOnMain().subscribe(
            PermissionResultConsumer(this)).disposeOnDestroyView()
    }

    class PermissionResultConsumer(private val fragment: OnboardingAutomessageFragment) : Consumer<PermissionResult> {

        override fun accept(t: PermissionResult) {
            // A denied result does nothing and leaves this screen shown.
            if (t.granted) {
                fragment.viewModel.onRefresh()
                fragment.fragmentManager?.popBackStack()
                // The promotion screen is added, not replaced, into root_container on the
                // activity's manager. Its back stack entry lets back remove it with the fade_out
                // pop animation.
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
                    .add(R.id.root_container, BusinessCardPromotionFragment(), null)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
