/*
 * Shows a promotion screen for the business card feature, in one of two modes chosen by a boolean
 * argument. The view is created by the base class, then the fragment is injected and the promo is
 * recorded as shown. In the default mode the upgrade button checks the subscription status: a
 * limited plan closes the promo and opens the limits screen, and any other status requests
 * contacts permissions before opening the business card. Permission subscriptions live in a shared
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class BusinessCardPromotionFragment : BackPressHandler() {

    override val layoutId: Int = R.layout.fragement_board_business_card_promotion

    @Inject
    lateinit var settingsManager: UpdateSettingsUseCase

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var navigationHelper: EventTracker

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var subscriptionStateManager: SubscriptionBilling

    private val binding: FragementBoardBusinessCardPromotionBinding by viewBinding(FragementBoardBusinessCardPromotionBinding::bind)

    private val disposables = CompositeDisposable()

    private fun onDismissClicked(view: View) {
        fragmentManager?.popBackStack()
    }

    private fun onUpgradeClicked(view: View) {
        when (subscriptionStateManager.status) {
            // The promo is popped first, so the limits screen is started from the underlying
            // screen and the promo is not left behind it.
            SubscriptionState.LIMITED -> {
                fragmentManager?.popBackStack()
                SubscriptionLimitsActivity.show(requireContext(), FeatureType.FEATURE_NOT_AVAILABLE, "Business card")
            }

            else -> requestContactsPermission()
        }
    }

    private fun onLaterClicked(view: View) {
        fragmentManager?.popBackStack()
    }

    private fun requestContactsPermission() {
        // The permission result arrives on the main thread because the callback changes fragments
        // and starts navigation.
        rxPermissions
            .requestEachCombined(*PermissionState.contactsPermissions.toTypedArray())
            .firstOrError()
            .subscribeOnDefaultSingle()
            .observeOnMain()
            .subscribe {
                // The promotion closes and the business card opens only when the permissions are
                // granted. Otherwise the fragment stays on screen.
                if (it.granted) {
                    fragmentManager?.popBackStack()
                    activityNavigation.openBusinessCard()
                }
            }
            .addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection must run before any injected lateinit field is read, starting with
        // settingsRepository on the next line; otherwise that read throws. The shown flag is
        // written again every time the view is recreated.
        FragmentInjector.inject(this)
        settingsRepository.setBoardBusinessCardPromoShown(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the container usable, so requests made after the view is recreated are still
        // tracked; any pending permission callback is dropped with the old view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as false, so a bare instance gets the dismiss-and-upgrade
        // mode.
        val showOnEnter = arguments?.getBoolean(KEY_SHOW_ON_ENTER) ?: false
        // In the show-on-enter mode the close button is hidden and the action button only closes
        // the screen, with no subscription or permission check.
        if (showOnEnter) {
            binding.closeButton.visibility = View.GONE
            binding.actionButton.setSafeClickListener(::onLaterClicked)
            binding.actionButton.setText(R.string.lets_start)
            binding.descriptionText.setText(R.string.business_card_promo_to_auto)
        } else {
            binding.closeButton.setSafeClickListener(::onDismissClicked)
            binding.actionButton.setSafeClickListener(::onUpgradeClicked)
        }
    }

    companion object {
        private const val KEY_SHOW_ON_ENTER = "KEY_SHOW_ON_ENTER"
        fun newInstance(showOnEnter: Boolean) = BusinessCardPromotionFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_SHOW_ON_ENTER, showOnEnter) }
        }
    }
}
