/*
 * Watches subscription status together with whether a workspace was chosen, and moves the user
 * between the limits and purchase screens. Both subscribe methods use combineLatest, so nothing is
 * emitted until each source has produced a value, and the filter then drops every pair whose
 * workspace flag is false. By default, subscribeToState routes each state to handleSubscription,
 * which may open the purchase screen and then opens or closes the limits screen;
 * observeSubscriptionState only hands states to the caller.
 */
package unnamed

import ai.sync.calls.aftercall.AfterCallActivity
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import ai.sync.calls.purchase.ui.PurchaseActivity
import android.app.Activity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate

class SubscriptionPaywallHandler(
    private val subscriptionStateManager: SubscriptionBilling,
    private val workspaceManager: WorkspacePrefs,
    private val purchaseScreenUseCase: SubscriptionTrialChecker,
    private val purchasesManager: BillingRepository,
) {
    private fun showSubscriptionLimits(activity: Activity, showMode: FeatureNotAvailableReason) {
        if (activity is SubscriptionLimitsActivity) {
            // already on the limits screen
            return
        }
        SubscriptionLimitsActivity.show(activity, showMode)
    }

    /**
     * Runs when the subscribeToState stream is disposed; the log state is recorded only for an
     * AfterCallActivity whose call fragment is found.
     */
    private fun onObserveDisposed(activity: Activity) {
        (activity as? AfterCallActivity)?.findCallFragment()
            ?.subscriptionLogState("on_dispose_observe_subscription")
    }

    /**
     * distinctUntilChanged on the workspace flag means a repeated flag value does not re-emit,
     * while every status change still does, paired with the latest flag.
     */
    fun subscribeToState(
        activity: Activity,
        mode: FeatureNotAvailableReason? = null,
        onSubscriptionState: (SubscriptionState) -> Unit = { handleSubscription(activity, mode, it) }
    ): Disposable = Observable.combineLatest(
        subscriptionStateManager.statusChanges,
        workspaceManager.observeWorkspaceWasChosen().distinctUntilChanged(),
        SubscriptionStateZipper
    )
        .filter(ActiveSubscriptionFilter)
        .doOnDispose { onObserveDisposed(activity) }
        .subscribeObservableLogged { onSubscriptionState(it.first) }

    /**
     * Same combined and filtered stream as subscribeToState, but with no default handler and no
     * dispose hook.
     */
    fun observeSubscriptionState(
        onSubscriptionState: (SubscriptionState) -> Unit
    ): Disposable = Observable.combineLatest(
        subscriptionStateManager.statusChanges,
        workspaceManager.observeWorkspaceWasChosen().distinctUntilChanged(),
        SubscriptionStateZipperAlt
    )
        .filter(ActiveSubscriptionFilterAlt)
        .subscribeObservableLogged {
            onSubscriptionState(it.first)
        }

    /**
     * A null or any other mode finishes the limits screen; an activity that is not the limits
     * screen is left alone.
     */
    fun closeSubscriptionLimits(activity: Activity, mode: FeatureNotAvailableReason?) {
        if (activity is SubscriptionLimitsActivity) {
            // feature-not-available and limit-reached modes keep the limits screen open
            when (mode) {
                FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE, FeatureNotAvailableReason.LIMIT_REACHED -> {}
                else -> activity.finish()
            }

        }
    }

    fun handleSubscription(
        activity: Activity,
        mode: FeatureNotAvailableReason?,
        subscription: SubscriptionState
    ) {
        // Checked before and independently of the state switch, so the purchase screen can open in
        // the same call that shows or closes the limits screen; the shown time is saved just
        // before the screen starts.
        if (purchaseScreenUseCase.shouldShowTrialBanner()) {
            purchasesManager.setPurchaseScreenShownDate(System.currentTimeMillis())
            activity.startActivity(PurchaseActivity.createIntent(activity))
        }
        when (subscription) {
            SubscriptionState.FULL, SubscriptionState.FULL_INDIVIDUAL,
            SubscriptionState.TRIAL, SubscriptionState.LIMITED,
            SubscriptionState.UNKNOWN -> {
                closeSubscriptionLimits(activity, mode)
            }

            SubscriptionState.CLOSED -> {
                // A closed subscription opens the limits screen in trial-ended mode.
                showSubscriptionLimits(activity, FeatureNotAvailableReason.TRIAL_ENDED)
            }

            SubscriptionState.PAYMENT_ON_HOLD -> {
                showSubscriptionLimits(activity, FeatureNotAvailableReason.PAYMENT_ON_HOLD)
            }

            else -> {
                // shouldn't happen
                Unreachable.fail()
            }
        }
    }


    object SubscriptionStateZipper : BiFunction<SubscriptionState, Boolean, Pair<SubscriptionState, Boolean>> {
        override fun apply(t1: SubscriptionState, t2: Boolean): Pair<SubscriptionState, Boolean> {
            return t1 to t2
        }
    }

    /**
     * Keeps a pair only when its workspace flag is true.
     */
    object ActiveSubscriptionFilter : Predicate<Pair<SubscriptionState, Boolean>> {
        override fun test(t: Pair<SubscriptionState, Boolean>): Boolean {
            return t.second
        }
    }

    object SubscriptionStateZipperAlt : BiFunction<SubscriptionState, Boolean, Pair<SubscriptionState, Boolean>> {
        override fun apply(t1: SubscriptionState, t2: Boolean): Pair<SubscriptionState, Boolean> {
            return t1 to t2
        }
    }

    object ActiveSubscriptionFilterAlt : Predicate<Pair<SubscriptionState, Boolean>> {
        override fun test(t: Pair<SubscriptionState, Boolean>): Boolean {
            return t.second
        }
    }
}
