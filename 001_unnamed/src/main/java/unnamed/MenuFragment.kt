/*
 * Drives the menu screen: it binds view-model streams to the profile, header, badge and toggle
 * views, and sends each row click to the view model, an injected navigator, the support helper or
 * a dialog. When the view is created, it first tags crash and analytics reporting with the profile
 * email (only while syncing). It then subscribes Rx streams, which are disposed with the view, and
 * LiveData observers tied to this fragment. The navigation handler is handed to the view model on
 * resume and cleared on pause. Restoring purchases shows a tagged progress dialog, and both the
 * success and error paths find it by that tag and dismiss it.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.base.ui.faq.FAQActivityBase
import ai.sync.calls.activity.debug.DebugActivity
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import ai.sync.calls.common.helper.ZendeskHelper
import ai.sync.calls.menu.faq.FAQActivity
import ai.sync.calls.purchase.ui.PurchaseNavigator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class MenuFragment : BaseViewModelFragment<ProfileContract>() {

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var navigation: SuggestedNotesView

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var zendeskHelper: ZendeskHelper

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var subscriptionStateManager: SubscriptionBilling

    @field:Inject
    lateinit var dataDogTracker: AnalyticsLogger4

    @Inject
    lateinit var purchaseSubscriptionRouter: PurchaseNavigator

    @Inject
    lateinit var purchasesManager: BillingRepository

    private val binding by viewBinding(SettingsMenuBinding2::bind)

    override val layoutId = R.layout.fragment_menu

    /**
     * Wraps this fragment and is used only by setProgressVisible, which drives its progress
     * display.
     */
    private val presenter: FragmentLoadingView by lazyNone { createMenuPresenter() }

    override fun onPause() {
        super.onPause()
        // Clears the handler given in onResume, so the view model holds none while the fragment is
        // paused.
        viewModel.handleAction(null)
    }

    override fun onResume() {
        super.onResume()
        // Handler goes in before onResume runs, so anything the view model triggers on resume can
        // already reach it.
        viewModel.handleAction(navigation)
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only while syncing and with a profile. Zendesk gets empty strings for a null email
        // or name, but the Crashlytics key, Crashlytics user id and logger user id are set only
        // when an email exists.
        if (userSettings.isSyncing) {
            userSettings.profile?.let { profile ->
                zendeskHelper.setAnonymousIdentity(profile.email ?: "", profile.name ?: "")
                profile.email?.let {
                    Logger.i(LogCategory.NAVIGATION) { "setCustomKey $it" }
                    FirebaseCrashlytics.getInstance().setCustomKey("email", it)
                    FirebaseCrashlytics.getInstance().setUserId(it)
                    dataDogTracker.setUserId(it)
                }
            }
        }

        // Events are subscribed on the io scheduler but rebound to the subscription header on the
        // main thread; the subscription ends with the view.
        viewModel
            .observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOnMain()
            .subscribeWithLogging(LogCategory.SUBSCRIPTION, "showPurchaseHeader", ::bindSubscriptionHeader)
            .disposeOnDestroyView()

        binding.logout.setSafeClickListener(this::onLogoutClick)
        binding.testScreen.setSafeClickListener(this::onTestScreenClick)

        // The string from observeError is used as the avatar URL.
        viewModel.observeError().observe(this) { loadAvatar(it) }
        viewModel.name.bindText(this, binding.name)
        viewModel.email.bindText(this, binding.email)

        viewModel.observeLoading().observe(this) { setHeaderVisible(it) }
        viewModel.observeEnabled().observe(this) { setIndicatorState(it) }
        viewModel.observeVisible().bindVisibility(this, binding.testScreen)
        // Each emission opens the debug screen, whatever value it carries; the context comes from
        // the created view.
        viewModel.observeNavigation().observe(this) { openDebugActivity(view) }
        viewModel.observeSuccess().observe(this) { setInstalledState(it) }

        binding.llLeaderDesktop.setSafeClickListener { navigation.showProgress() }
        binding.workspaces.setSafeClickListener(this::onWorkspacesClick)
        binding.whatsNew.setSafeClickListener(this::onWhatsNewClick)
        binding.teamMembers.setSafeClickListener(this::onTeamMembersClick)
        binding.priceProposals.setSafeClickListener(this::onPriceProposalsClick)
        binding.businessCard.setSafeClickListener(this::onBusinessCardClick)
        binding.settings.setSafeClickListener(this::onSettingsClick)
        binding.contactUs.setSafeClickListener(this::openZendeskSupport)
        // The join-us row gets a listener only with calls mode on; otherwise it is hidden and
        // never clickable.
        if (FeatureFlags.callsModeEnabled) {
            binding.joinUs.setSafeClickListener(this::openJoinUsUrl)
        } else {
            binding.joinUs.isVisible = false
        }
        binding.support.setSafeClickListener(this::openContactUs)
        binding.tutorial.setSafeClickListener(this::onTutorialClick)
        binding.about.setSafeClickListener(this::onAboutClick)
        binding.menuCalendar.setSafeClickListener(this::onMenuCalendarClick)
        binding.featuresRequest.setSafeClickListener(this::onFeaturesRequestClick)

        // Fills the app's root name into the "more by us" label, as rate_app and the share texts
        // do below.
        binding.moreSync.text = getString(R.string.more_by_us, getString(R.string.app_name_root))
        binding.notes.setSafeClickListener(this::onNotesClick)
        binding.llRestorePurchases.setSafeClickListener(this::restorePurchases)

        binding.tvRateApp.setFormattedText(R.string.rate_app, getString(R.string.app_name_root))
        binding.llRateLeader.setSafeClickListener(this::showRateUsDialog)
        binding.llRecommendUs.setSafeClickListener(this::shareApp)

        viewModel.observeConnected().observe(this) { applyProgressState(it) }

        // distinctUntilChanged skips repeated counts, so 3, 3, 5 updates the badge twice, not
        // three times.
        viewModel.observeCount()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOnMain()
            .subscribe { binding.workspaceCounter.icon.setBadgeCount(it) }
            .disposeOnDestroyView()
    }

    private fun applyProgressState(progress: Boolean) {
        setProgressVisible(progress)
    }

    private fun onBusinessCardClick(view: View) {
        // With a limited subscription the limits screen opens with FEATURE_NOT_AVAILABLE for
        // "Business card"; otherwise the view model's dismiss handles the tap.
        if (subscriptionStateManager.isLimitedSubscriptionNow()) {
            SubscriptionLimitsActivity.show(
                context = requireContext(),
                showMode = FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE,
                feature = "Business card",
            )
        } else {
            viewModel.dismiss()
        }
    }

    private fun showRestoringPurchasesDialog() {
        // Reuses a dialog already added under the tag, so repeated taps do not stack a second one.
        val dialog = findProgressDialog() ?: MessageDialogFragment.newInstance(
            message = getString(R.string.restoring_purchases)
        )
        // Tag literal must equal PROGRESS_DIALOG, because findProgressDialog and
        // dismissProgressDialog look it up by that constant.
        dialog.showMessage(childFragmentManager, "progressDialog")
    }

    private fun restorePurchases(view: View) {
        showRestoringPurchasesDialog()
        // Dialog is shown before the request starts. Its result arrives on the main thread, where
        // either handler dismisses the dialog and shows a toast.
        purchasesManager.observeServerState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::showRestoreError, onSuccess = ::onRestorePurchasesResult)
    }

    private fun showRestoreError(throwable: Throwable) {
        // Toast reads class name, colon, message; a null message leaves only "ClassName:".
        Toast.makeText(
            requireActivity(),
            "${throwable::class.simpleName}:${throwable.message.orEmpty()}",
            Toast.LENGTH_SHORT
        ).show()
        dismissProgressDialog()
    }

    /**
     * Only Success counts as restored; every other result shows the failure text.
     */
    private fun onRestorePurchasesResult(result: Result2<Unit>) {
        dismissProgressDialog()
        val messageId = if (result is Result2.Success) {
            R.string.restore_purchases_success
        } else {
            R.string.restore_purchases_fail
        }
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    private fun onSettingsClick(view: View) {
        viewModel.retry()
    }

    private fun dismissProgressDialog() {
        // Does nothing if the dialog is gone, and allows state loss, so it can run after
        // onSaveInstanceState without throwing.
        findProgressDialog()?.dismissAllowingStateLoss()
    }

    private fun findProgressDialog(): MessageDialogFragment? {
        return childFragmentManager.findFragmentByTag(PROGRESS_DIALOG) as? MessageDialogFragment
    }

    private fun shareApp(view: View) {
        // Share text carries the app name and share link; the subject carries only the app name.
        activityNavigation.shareText(
            text = getString(
                R.string.app_recommendation,
                getString(R.string.app_name_root),
                getString(R.string.app_share_link)
            ),
            subject = getString(R.string.app_recommendation_subject, getString(R.string.app_name_root)))
    }

    private fun showRateUsDialog(view: View) {
        // Skipped once state is saved, because a fragment transaction committed then throws
        // IllegalStateException. The analytics event is sent only when the dialog is actually
        // shown.
        if (!childFragmentManager.isStateSaved) {
            analyticsTracker.trackEvent(RATE_US_VIEW, SLIDE_MENU)
            RateUsDialog.show(childFragmentManager)
        }
    }

    private fun openZendeskSupport(view: View) {
        zendeskHelper.openRequestList(requireContext())
    }

    private fun onNotesClick(view: View) {
        activityNavigation.openPersonalNotes()
    }

    private fun onTutorialClick(view: View) {
        activityNavigation.openTutorial()
    }

    private fun onAboutClick(view: View) {
        activityNavigation.openAbout()
    }

    private fun onTestScreenClick(view: View) {
        viewModel.cancel()
    }

    private fun onMenuCalendarClick(view: View) {
        viewModel.clearErrors()
    }

    private fun onFeaturesRequestClick(view: View) {
        viewModel.logout()
    }

    private fun onLogoutClick(view: View) {
        viewModel.refresh()
    }

    private fun onPriceProposalsClick(view: View) {
        viewModel.submit()
    }

    private fun openJoinUsUrl(view: View) {
        val url = getString(R.string.join_us_url)
        activityNavigation.openCustomTab(url)
    }

    private fun onPurchaseRouterClick(view: View) {
        purchaseSubscriptionRouter.openPurchaseScreen()
    }

    private fun openContactUs(view: View) {
        // Opens the FAQ screen with the CONTACT_US action, then records a SUPPORT menu click.
        requireActivity().startActivity(
            FAQActivity.newIntent(requireContext(), true, FAQActivityBase.EditAction.CONTACT_US)
        )
        analyticsTracker.trackMenuClick(SUPPORT)
    }

    private fun loadAvatar(avatarUrl: String) {
        binding.avatar.loadAvatar(avatarUrl)
    }

    private fun setIndicatorState(isEnabled: Boolean) {
        binding.settingsMenuImage.setIndicatorVisible(isEnabled)
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // Second argument is always false here; only the visibility flag varies.
        presenter.showProgress(isVisible, false)
    }

    private fun setHeaderVisible(isVisible: Boolean) {
        binding.businessCardNewMark.isVisible = isVisible
    }

    private fun setInstalledState(isVisible: Boolean) {
        // true shows the installed text and hides the download icon; false shows the not-installed
        // text and shows the icon.
        binding.appInstalled.text = if (isVisible) {
            requireContext().getText(R.string.installed)
        } else {
            requireContext().getText(R.string.not_installed)
        }
        binding.icDownload.isVisible = !isVisible
    }

    private fun onWorkspacesClick(view: View) {
        navigation.showNotes()
    }

    private fun onWhatsNewClick(view: View) {
        navigation.refreshNotes()
    }

    private fun onTeamMembersClick(view: View) {
        navigation.showSuggestions()
    }

    private fun openDebugActivity(view: View) {
        val intent = Intent(view.context, DebugActivity::class.java)
        view.context.startActivity(intent)
    }

    private fun bindSubscriptionHeader(state: PurchaseHeaderState) = with(binding) {
        // Header and restore row share one flag, so restore is offered only when the header is.
        headerSubscription.isVisible = state.isShow()
        llRestorePurchases.isVisible = state.isShow()

        // Listener is set again on every state emission; that is harmless, as it is the same
        // handler each time.
        headerSubscription.setSafeClickListener(::onPurchaseRouterClick)
        val expirationDate = state.expirationDate
        // A null date means no active plan, so the header shows the upgrade prompt. The literal
        // "UNKNOWN" still shows the plan but hides the subtitle.
        if (expirationDate != null) {
            headerSubscription.setSubtitleVisible(expirationDate != "UNKNOWN")
            headerSubscription.setTitle(getString(R.string.premium_member))
            // Subtitle formats planName and the raw expiration string into the active-plan text.
            headerSubscription.setSubtitle(
                getString(
                    R.string.purchase_header_active_plan_subtitle,
                    state.planName,
                    expirationDate
                )
            )
        } else {
            headerSubscription.setTitle(getString(R.string.upgrade_now))
            headerSubscription.setSubtitle(getString(R.string.purchase_header_subtitle))
        }
    }

    private fun createMenuPresenter() = FragmentLoadingView(this)

    companion object {
        // Must match the literal tag used when showing the restore dialog.
        private const val PROGRESS_DIALOG = "progressDialog"
        private const val RATE_US_VIEW = "RATE_US_VIEW"
        private const val SLIDE_MENU = "SLIDE_MENU"
        private const val SUPPORT = "SUPPORT"
    }
}
