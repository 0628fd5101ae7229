/*
 * Settings screen for automatic messages that shows the branding row and hint only for a limited
 * subscription, and links to subscription navigation and the limits screen. The branding switch
 * listener is attached in onViewStateRestored, not onViewCreated, so a restored checked state does
 * not fire it. Turning the switch on opens the limits screen and posts a one-second uncheck on a
 * main-thread handler, which onDestroyView clears.
 */
package unnamed

import ai.sync.call.databinding.FragmentAutomaticMessagesBinding
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class AutomaticMessagesFragment: BaseViewModelFragment<ObservableProvider>() {
    private val binding by FragmentViewBindingDelegate.create(this) { FragmentAutomaticMessagesBinding.bind(it.requireView()) }
    override val layoutId = R.layout.fragment_automatic_messages
    @Inject lateinit var settingsNavigation: FragmentNavigator2
    /**
     * Bound to the main looper so the delayed uncheck runs on the UI thread, where view changes
     * are allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears work still posted on the handler, such as the pending uncheck, once the view and
        // its binding are gone.
        handler.removeAllCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(LogCategory.SETTINGS) { "onViewCreated savedInstanceState $savedInstanceState" }
        // Clears any old listener before the view hierarchy restores the switch state, so a
        // restored checked value does not open the limits screen.
        binding.brandingSwitch.setOnCheckedChangeListener(null)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        viewModel.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.SETTINGS, "currentSubscription") { currentSubscription ->
                binding.brandingRow.isVisible = currentSubscription == SubscriptionState.LIMITED
                binding.brandingHint.isVisible = currentSubscription == SubscriptionState.LIMITED
            }.disposeOnDestroyView()

        binding.subscriptionRow.setSafeClickListener {
            settingsNavigation.openMainFragmentBack()
        }

        binding.limitsRow.setSafeClickListener {
            SubscriptionLimitsActivity.show(requireContext(), FeatureType.LIMIT_REACHED)
        }

        binding.brandingRow.setSafeClickListener {
            // Flipping the switch from the row goes through the same checked listener as tapping
            // the switch itself.
            binding.brandingSwitch.isChecked = !binding.brandingSwitch.isChecked
        }
    }

    private fun uncheckBrandingSwitch() {
        with(binding) {
            brandingSwitch?.isChecked = false
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.log(LogCategory.SETTINGS) { "onViewStateRestored" }

        binding.brandingSwitch.setOnCheckedChangeListener { _, isChecked ->
            Logger.log(LogCategory.SETTINGS) { "switchRemoveBranding OnCheckedChange $isChecked" }

            // Only turning the switch on acts: the limits screen opens and the switch is unchecked
            // after 1000 ms. That uncheck fires this listener with false, which does nothing, so
            // it does not loop.
            if (isChecked) {
                SubscriptionLimitsActivity.show(requireContext(), FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE, feature = "Leader branding")
                handler.postDelayed({
                    uncheckBrandingSwitch()
                }, 1000)
            }
        }
    }
}
