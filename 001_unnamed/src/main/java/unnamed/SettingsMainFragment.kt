/*
 * Settings home screen. It injects its dependencies, shows a caller-ID icon while that permission
 * is missing, and routes each settings row to a navigator call. Rows use setSafeClickListener, and
 * the toolbar's navigation button forwards to the activity's back handling. The automatic-messages
 * row checks the subscription status first and opens the limits screen instead when the feature is
 * blocked.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.billing.SubscriptionBilling
import dagger.android.support.AndroidSupportInjection
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R
import javax.inject.Inject

class SettingsMainFragment : BackPressHandler() {

    @Inject
    lateinit var navigation: FragmentNavigator2

    @Inject
    lateinit var subscriptionStateManager: SubscriptionBilling

    @Inject
    lateinit var permissionUseCase: PermissionState

    private val binding by viewBinding(FragmentSettingsMainBinding::bind)

    override val layoutId: Int = R.layout.fragment_settings_main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before super, so the injected fields are set before onViewCreated and
        // onResume read them.
        AndroidSupportInjection.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the icon hides once the permission is granted elsewhere
        // and the user returns.
        binding.ivIconCalls.setVisible(permissionUseCase.isCallerIdPermissionsGranted().not())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handler names differ from their rows. By their calls: general opens general settings,
        // notifications opens notification settings, calls opens call settings, business card
        // opens the business card, price proposal opens price proposal settings, and integrations
        // opens the assistant.
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.generalLayout.setSafeClickListener(::onProfileClick)
        binding.notificationsLayout.setSafeClickListener(::onHelpClick)
        binding.callsLayout.setSafeClickListener(::onNotificationsClick)
        binding.autoMessagesLayout.setSafeClickListener(::onSubscriptionClick)
        binding.businessCardLayout.setSafeClickListener(::onPrivacyClick)
        binding.priceProposalLayout.setSafeClickListener(::onLogoutClick)
        binding.integrationsLayout.setSafeClickListener(::onAboutClick)
    }

    private fun onProfileClick(v: View) = navigation.openGeneralSettings()

    private fun onBackClick(v: View) = requireActivity().onBackPressed()

    private fun onLogoutClick(v: View) = navigation.openPriceProposalSettings()

    private fun onSubscriptionClick(v: View) {
        // LIMITED, CLOSED and PAYMENT_ON_HOLD each open the limits screen with their own reason
        // and the "Automatic messages" label; any other status opens automatic messages directly.
        when (subscriptionStateManager.status) {
            SubscriptionState.LIMITED -> {
                SubscriptionLimitsActivity.show(requireContext(), FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE, "Automatic messages")
            }
            SubscriptionState.CLOSED -> {
                SubscriptionLimitsActivity.show(requireContext(), FeatureNotAvailableReason.TRIAL_ENDED, "Automatic messages")
            }
            SubscriptionState.PAYMENT_ON_HOLD -> {
                SubscriptionLimitsActivity.show(requireContext(), FeatureNotAvailableReason.PAYMENT_ON_HOLD, "Automatic messages")
            }
            else -> navigation.openAutoMessages()
        }
    }

    private fun onHelpClick(v: View) = navigation.openNotificationSettings()

    private fun onNotificationsClick(v: View) = navigation.openCallSettings()

    private fun onPrivacyClick(v: View) = navigation.openBusinessCard()

    private fun onAboutClick(v: View) = navigation.openAssistant()

}
