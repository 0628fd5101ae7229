/*
 * Shows a panel with a title, a subtitle and two buttons, which tells the user why a feature is
 * blocked by their subscription and offers a next step. showMode takes a fresh
 * SubscriptionLimitsState from the injected managers and picks one show* method. That method
 * rewrites the texts, the visibility of the second button and both click handlers on the same
 * inflated binding. Button actions report to the host through the nullable listener, progress and
 * export fields, which the host sets. Subscriptions for logout and loading state are collected in
 * one CompositeDisposable that lives until the host calls clearDisposables. selectPlanMode is kept
 * across instance-state save and restore.
 */
package ai.sync.calls.billing.view

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.common.helper.ZendeskHelper
import ai.sync.calls.menu.domain.LogoutUseCase
import ai.sync.calls.purchase.ui.PurchaseActivity
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import unnamed.DialogTalkToSupportBinding
import unnamed.CsvExportViewModel
import unnamed.FeatureType
import unnamed.FragmentNavigator2
import unnamed.LoadingView
import unnamed.LogCategory
import unnamed.Role
import unnamed.ShadeListener
import unnamed.SubscriptionPlan
import unnamed.SubscriptionState
import unnamed.TrialEndedBinding
import unnamed.WorkspaceStateManager
import unnamed.applyOverlayWindow
import unnamed.inflater
import unnamed.getViewContext
import unnamed.log
import unnamed.setVisible
import unnamed.setSafeClickListener
import unnamed.subscribeCompletableComplete
import unnamed.subscribeObservableLogged
import unnamed.unreachable
import unnamed.withClearTaskFlags

class SubscriptionLimitsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    // These lateinit fields are filled by App.component.inject in init, so reading one before that
    // throws UninitializedPropertyAccessException.
    @Inject lateinit var logoutUseCase: LogoutUseCase
    @Inject lateinit var workspaceStateManager: WorkspaceStateManager
    @Inject lateinit var subscriptionStateManager: SubscriptionBilling
    @Inject lateinit var zendeskHelper: ZendeskHelper

    // The host sets these after construction. While one is null, the action that needs it is
    // skipped quietly through ?. or an early return.
    var exportDataDelegate: CsvExportViewModel? = null
    var exportNavigation: FragmentNavigator2? = null
    var progress: LoadingView? = null
    var listener: ShadeListener? = null

    // Inflated with this view as parent, so the layout is attached at construction, and every
    // show* method edits these same child views.
    val binding = TrialEndedBinding.inflate(context.inflater, this)
    private val disposables = CompositeDisposable()
    // Only showSelectPlan sets this to true, and no other show* method resets it. Its value is
    // also written and read back by the instance-state overrides.
    private var selectPlanMode = false
    private var loadingStateDisposable: Disposable? = null

    // Runs after the property initializers above. Those only inflate the layout and do not touch
    // injected fields.
    init {
        App.component.inject(this)
    }

    // Checks run in a fixed order, and the first match wins. For example, a member on FREE_MONTHLY
    // with mode TRIAL_ENDED skips the FREE_MONTHLY branch, because it only handles two modes. It
    // then skips the paid-plan and unlimited branches and reaches the member when, which ends in
    // showFreeTrialEnded.
    fun showMode(mode: FeatureType, isInsideView: Boolean = false) {
        val state = getCurrentState()
        ErrorLogger.log(TAG, "Show mode=$mode, isInsideView=$isInsideView, state=$state ")
        // An owner whose subscription is on hold always gets the select-plan screen, whatever the
        // mode or plan. The status text then sets the title to the on-hold message.
        if (isPaymentOnHold() && state.isOwner) {
            showSelectPlan(isInsideView)
            showStatusText(mode, state)
            return
        }

        // FREE_MONTHLY returns early only for these two modes. Its other modes fall through to the
        // checks below.
        if (state.plan == SubscriptionPlan.FREE_MONTHLY) {
            if (mode == FeatureType.LIMIT_REACHED) {
                return showLimitReached()
            } else if (mode == FeatureType.FEATURE_NOT_AVAILABLE) {
                return showFeatureNotAvailable()
            }
        }

        // Only an explicit PAYMENT_ON_HOLD mode on one of the four paid plans lands here. The
        // owner is sent to buy a plan, and a member sees the on-hold screen.
        if (mode == FeatureType.PAYMENT_ON_HOLD &&
            state.plan in
                    listOf(
                        SubscriptionPlan.INDIVIDUAL_MONTHLY,
                        SubscriptionPlan.INDIVIDUAL_ANNUALLY,
                        SubscriptionPlan.TEAMS_MONTHLY,
                        SubscriptionPlan.TEAMS_ANNUALLY,
                    )
        ) {
            if (state.isOwner) {
                showSelectPlan(isInsideView)
                showStatusText(mode, state)
            } else {
                showAccountOnHold()
            }
            return
        }

        // On unlimited plans, a member whose subscription is on hold is shown the on-hold screen
        // instead of the requested message.
        if (
            state.plan in
                    listOf(
                        SubscriptionPlan.UNLIMITED_DAILY,
                        SubscriptionPlan.UNLIMITED_MONTHLY,
                        SubscriptionPlan.UNLIMITED_ANNUALLY,
                    )
        ) {
            when (mode) {
                FeatureType.FEATURE_NOT_AVAILABLE -> {
                    if (!state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                        showAccountOnHold()
                    } else {
                        showFeatureNotAvailable()
                        if (state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                            // The title must be set after showFeatureNotAvailable, because that
                            // call writes its own title and would overwrite this one if the order
                            // were swapped.
                            binding.title.text = getViewContext().getText(R.string.your_account_is_on_hold)
                        }
                    }
                }
                FeatureType.LIMIT_REACHED -> {
                    if (!state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                        showAccountOnHold()
                    } else {
                        showLimitReached()
                        if (state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                            binding.title.text = getViewContext().getText(R.string.your_account_is_on_hold)
                        }
                    }
                }
                FeatureType.PAYMENT_ON_HOLD -> showAccountOnHold()
                FeatureType.TRIAL_ENDED -> showFreeTrialEnded(isInsideView)
                else -> unreachable()
            }
            return
        }

        // Every owner who reaches this point sees the select-plan screen, with a title derived
        // from the mode.
        if (state.isOwner) {
            ErrorLogger.log(TAG, "show: showSelectPlan")
            showSelectPlan(isInsideView)
            showStatusText(mode, state)
        } else {
            when (mode) {
                FeatureType.FEATURE_NOT_AVAILABLE -> {
                    // A member of a closed UNLIMITED_TRIAL gets the trial-ended screen instead of
                    // the generic message.
                    if (!state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                        showAccountOnHold()
                    } else if (
                        !state.isOwner &&
                        state.state == SubscriptionState.CLOSED &&
                        state.plan == SubscriptionPlan.UNLIMITED_TRIAL
                    ) {
                        showFreeTrialEnded(isInsideView)
                    } else {
                        showFeatureNotAvailable()
                    }
                }
                FeatureType.LIMIT_REACHED -> {
                    if (!state.isOwner && state.state == SubscriptionState.PAYMENT_ON_HOLD) {
                        showAccountOnHold()
                    } else if (
                        !state.isOwner &&
                        state.state == SubscriptionState.CLOSED &&
                        state.plan == SubscriptionPlan.UNLIMITED_TRIAL
                    ) {
                        showFreeTrialEnded(isInsideView)
                    } else {
                        showLimitReached()
                    }
                }
                FeatureType.PAYMENT_ON_HOLD -> showAccountOnHold()
                FeatureType.TRIAL_ENDED -> showFreeTrialEnded(isInsideView)
                else -> unreachable()
            }
        }
    }

    // The second button is hidden because an earlier show* call on this same view may have made it
    // visible. The main button only reports onFinish.
    fun showFeatureNotAvailable() {
        binding.title.text =
            getViewContext()
                .getString(R.string.feature_is_not_available_in_your_plan)
        binding.subtitle.text = Html.fromHtml(context.getString(R.string.buy_subscription_subtitle))
        binding.buttonSecond.setVisible(false)

        binding.buttonMain.text = context.getString(R.string.got_it)
        binding.buttonMain.setSafeClickListener { listener?.onFinish() }
    }

    // Same layout as showFeatureNotAvailable; only the title string differs.
    fun showLimitReached() {
        binding.title.text = context.getString(R.string.limit_reached)
        binding.subtitle.text = Html.fromHtml(context.getString(R.string.buy_subscription_subtitle))
        binding.buttonSecond.setVisible(false)

        binding.buttonMain.text = context.getString(R.string.got_it)
        binding.buttonMain.setSafeClickListener { listener?.onFinish() }
    }

    // The subtitle is picked from workspaceStateManager.getMyRole(), not from the isOwner value
    // computed in showMode.
    fun showAccountOnHold() {
        binding.title.text = context.getString(R.string.your_account_is_on_hold)
        binding.subtitle.text =
            if (workspaceStateManager.getMyRole() == Role.OWNER) {
                Html.fromHtml(
                    context.getString(R.string.your_account_is_on_hold_description),
                )
            } else {
                Html.fromHtml(
                    context.getString(
                        R.string.trial_ended_description_for_member,
                        workspaceStateManager.getOwnerEmail(),
                    ),
                )
            }
        binding.buttonSecond.setVisible(false)

        binding.buttonMain.text = context.getString(R.string.contact_support)
        // onReset is called before the support request list opens.
        binding.buttonMain.setSafeClickListener {
            listener?.onReset()
            zendeskHelper.openRequestList(getViewContext())
        }

        binding.buttonSecond.text = context.getString(R.string.sign_out)

        binding.buttonSecond.setVisible(true)
        binding.buttonSecond.setSafeClickListener {
            // Disabling clicks first keeps repeated taps from starting more logouts while
            // clearCache is still pending.
            binding.buttonSecond.isClickable = false
            signOut()
        }
    }

    // In every showMode path that calls this method, showStatusText runs right after it and
    // replaces this title.
    fun showSelectPlan(isInsideView: Boolean) {
        binding.title.text =
            getViewContext().getString(R.string.your_30_day_free_trial_has_ended)
        binding.subtitle.text =
            getViewContext().getString(R.string.updrage_now_to_regain_access)
        binding.buttonMain.text = context.getString(R.string.select_plan_btn)
        binding.buttonMain.setSafeClickListener {
            // The listener is told onPause before the purchase activity starts.
            listener?.onPause()
            startPurchase()
        }

        // The contact-support button is shown only when the panel is not embedded inside another
        // view.
        binding.buttonSecond.setVisible(!isInsideView)
        binding.buttonSecond.text = context.getString(R.string.contact_support)
        binding.buttonSecond.setSafeClickListener { showTalkToSupportDialog() }
        selectPlanMode = true
    }

    fun showFreeTrialEnded(isInsideView: Boolean) {
        log(LogCategory.SUBSCRIPTION, { "workspaceManager.activeWorkspaceRole ${workspaceStateManager.getMyRole()}" })
        log(LogCategory.SUBSCRIPTION, { "workspaceStateManager.ownerEmail ${workspaceStateManager.getOwnerEmail()}" })
        // The member subtitle formats the owner email from workspaceStateManager into its string.
        if (workspaceStateManager.getMyRole() == Role.OWNER) {
            binding.subtitle.text =
                Html.fromHtml(context.getString(R.string.trial_ended_description_for_owner))
        } else {
            binding.subtitle.text =
                Html.fromHtml(
                    context.getString(
                        R.string.trial_ended_description_for_member,
                        workspaceStateManager.getOwnerEmail(),
                    ),
                )
        }

        binding.title.text = context.getString(R.string.your_free_trial_has_ended)

        binding.buttonMain.text = context.getString(R.string.contact_support)
        // Unlike showAccountOnHold, this button opens the talk-to-support dialog instead of the
        // request list.
        binding.buttonMain.setSafeClickListener { showTalkToSupportDialog() }

        binding.buttonSecond.text = context.getString(R.string.sign_out)
        binding.buttonSecond.setVisible(!isInsideView)
        binding.buttonSecond.setSafeClickListener {
            binding.buttonSecond.isClickable = false
            signOut()
        }
    }

    // A null subscription gives false.
    fun isPaymentOnHold() =
        subscriptionStateManager.subscription?.state == SubscriptionState.PAYMENT_ON_HOLD

    fun isSelectPlanMode() = selectPlanMode

    // Registers the receiver in this view's composite so that clearDisposables cancels it. The
    // receiver is returned so the call can be chained.
    fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    // CompositeDisposable.clear disposes every registered subscription but leaves the composite
    // usable for later ones.
    fun clearDisposables() = disposables.clear()

    // Built fresh on each showMode call, so the decision always uses the current subscription and
    // role.
    private fun getCurrentState(): SubscriptionLimitsState =
        SubscriptionLimitsState.fromSubscription(
            subscriptionStateManager.subscription,
            workspaceStateManager.getMyRole() == Role.OWNER,
        )

    // Order of precedence: an on-hold subscription state beats everything; next comes an owner
    // with a closed UNLIMITED_TRIAL in the limit or feature modes; last is the plain mapping by
    // mode. For example, an owner with a CLOSED UNLIMITED_TRIAL and mode LIMIT_REACHED gets the
    // 30-day-trial-ended title, not limit_reached.
    internal fun showStatusText(mode: FeatureType, state: SubscriptionLimitsState) {
        val текст =
            when {
                state.state == SubscriptionState.PAYMENT_ON_HOLD ->
                    R.string.your_account_is_on_hold

                (mode == FeatureType.LIMIT_REACHED || mode == FeatureType.FEATURE_NOT_AVAILABLE) &&
                    state.isOwner &&
                    state.plan == SubscriptionPlan.UNLIMITED_TRIAL &&
                    state.state == SubscriptionState.CLOSED ->
                    R.string.your_30_day_free_trial_has_ended

                else ->
                    when (mode) {
                        FeatureType.FEATURE_NOT_AVAILABLE ->
                            R.string.feature_is_not_available_in_your_plan
                        FeatureType.LIMIT_REACHED -> R.string.limit_reached
                        FeatureType.PAYMENT_ON_HOLD -> R.string.your_account_is_on_hold
                        FeatureType.TRIAL_ENDED -> R.string.your_30_day_free_trial_has_ended
                        else -> {
                            unreachable()
                            // For any other mode this returns from showStatusText, so the title
                            // stays as the previous show* call left it.
                            return
                        }
                    }
            }

        // getText keeps any styling in the string resource, unlike getString.
        binding.title.text = getViewContext().getText(текст)
    }

    fun showTalkToSupportDialog() {
        // The dialog uses its own layout and binding, separate from the panel's binding.
        val dialogView = context.inflater.inflate(R.layout.dialog_talk_to_support, null)
        val dialogBinding = DialogTalkToSupportBinding.bind(dialogView)

        val viewContext = getViewContext()
        // applyOverlayWindow receives true when the view's context is not an Activity.
        val dialog =
            MaterialAlertDialogBuilder(viewContext, R.style.MaterialAlertDialog)
                .setTitle(R.string.talk_to_support)
                .setView(dialogView)
                .create()
                .applyOverlayWindow(viewContext !is Activity)

        dialogBinding.contactSupport.setSafeClickListener {
            // The dialog is dismissed before the listener hears onReset, and the request list then
            // opens on the view context.
            dialog.dismiss().also { listener?.onReset() }
            zendeskHelper.openRequestList(getViewContext())
        }
        dialogBinding.exportData.setSafeClickListener {
            dialog.dismiss().also { listener?.onStop() }

            // Without exportNavigation, this button only dismisses the dialog and reports onStop.
            val navigation = exportNavigation ?: return@setSafeClickListener
            exportDataDelegate?.navigate(navigation)
        }
        // Each call replaces the previous loading-state subscription. It stays alive until
        // clearDisposables runs.
        loadingStateDisposable?.let { disposables.remove(it) }
        // CompositeDisposable.remove above also disposes the old subscription. If
        // exportDataDelegate is null the field becomes null, so no progress updates are wired.
        loadingStateDisposable = exportDataDelegate
            ?.observeState()
            ?.subscribeObservableLogged { isLoading -> progress?.showProgress(isLoading) }
            ?.addDisposable()

        dialog.show()
    }

    fun signOut() {
        // Progress is shown before the cache is cleared. The listener gets onStart only after
        // clearCache completes. The subscription is registered in the composite, so
        // clearDisposables cancels a pending logout.
        progress?.showProgress(true, false)
        logoutUseCase.clearCache().subscribeCompletableComplete {
            listener?.onStart()
        }.addDisposable()
    }

    fun startPurchase() {
        val viewContext = getViewContext()
        val isActivityContext = viewContext is Activity
        val intent = PurchaseActivity.createIntent(viewContext)
        // Only a context that is not an Activity gets the intent passed through
        // withClearTaskFlags; an Activity context starts the plain intent.
        viewContext.startActivity(if (!isActivityContext) intent.withClearTaskFlags() else intent)
    }

    // A Bundle is the state written by onSaveInstanceState. The flag is read back from it, and the
    // wrapped super state is unwrapped before the super call. Any other Parcelable is handed to
    // the super call unchanged.
    override fun onRestoreInstanceState(state: Parcelable) =
        super.onRestoreInstanceState(
            if (state is Bundle) {
                selectPlanMode = state.getBoolean("isSelectPlanMode", false)
                state.getParcelable<Parcelable>("superState")
            } else {
                state
            },
        )

    // The parent state is wrapped in a Bundle next to the flag. Both keys must match the ones read
    // in onRestoreInstanceState.
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putBoolean("isSelectPlanMode", selectPlanMode)
            putParcelable("superState", super.onSaveInstanceState())
        }

    companion object {
        private const val TAG = "SubscriptionLimitsView"
    }
}
