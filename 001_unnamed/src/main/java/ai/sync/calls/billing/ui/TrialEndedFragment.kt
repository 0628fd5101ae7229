/*
 * Shows subscription-limit content for a FeatureType mode passed in the fragment arguments,
 * handing the bound view and the mode to an injected presenter. A logout button is visible only
 * when the presenter reports the limit as reached, and tapping it starts sign-out on the bound
 * view. Injection reruns on each onCreateView, and the presenter is disposed on each
 * onDestroyView.
 */
package ai.sync.calls.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.BackPressHandler
import unnamed.FeatureType
import unnamed.FragmentInjector
import unnamed.TrialEndedBinding2
import unnamed.SubscriptionLimitsPresenter
import unnamed.setSafeClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class TrialEndedFragment : BackPressHandler() {

    companion object {
        /**
         * The mode travels in arguments rather than constructor parameters so that it survives
         * when the system recreates the fragment.
         */
        fun newInstance(mode: FeatureType): TrialEndedFragment {
            val fragment = TrialEndedFragment()
            val arguments = Bundle()
            arguments.putSerializable("key_mode", mode)
            fragment.arguments = arguments
            return fragment
        }
    }

    val binding by viewBinding(TrialEndedBinding2::bind)

    @Inject
    lateinit var viewDelegate: SubscriptionLimitsPresenter

    val destroyViewDisposables: CompositeDisposable = onDestroyViewDisposables

    override val layoutId: Int = R.layout.fragment_trial_ended

    private fun getShowMode(): FeatureType {
        return arguments?.get("key_mode") as FeatureType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before the base class inflates the layout, so viewDelegate is already set
        // when onViewCreated uses it.
        FragmentInjector.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDelegate.bindView(binding.trialEndedView, getShowMode())
        binding.logoutButton.isVisible = viewDelegate.isLimitReached()
        binding.logoutButton.setSafeClickListener(this::onButtonClicked)
    }

    private fun onButtonClicked(view: View) {
        // Blocks further taps after the first sign-out request; nothing in this class re-enables
        // the button.
        binding.logoutButton.isClickable = false
        binding.trialEndedView.signOut()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDelegate.dispose()
    }
}
