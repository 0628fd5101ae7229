/*
 * Computes a PromoState that combines a close-promo flag with a free-trial strip, and publishes
 * the latest value through stateRelay. start() recomputes it when the account emits, when
 * notifyChanged or recordStripClick fires, and when an activity resumes. Each recompute
 * re-subscribes to subscription changes and suppresses repeated states. Strip click count and time
 * are persisted in SharedPreferences, so the limits survive restarts. Calling start() again clears
 * the earlier subscriptions before new ones are made.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.SubscriptionDTO
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class PromoStateHandler(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val userSettings: UserSessionStorage,
    private val workspaceStateManager: PermissionsStore,
    private val subscriptionStateManager: SubscriptionBilling
) {

    /**
     * This relay is a pure trigger. A PublishRelay keeps no value, so accepts made while nothing
     * is subscribed are lost.
     */
    private val stateSubject: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Starts from PromoState.DEFAULT so subscribers get a value even before start().
     */
    private val stateRelay: BehaviorRelay2<PromoState> = BehaviorRelay2.createDefault(PromoState.DEFAULT)
    /**
     * The logging runs once per subscriber for each emission.
     */
    val stateStream = stateRelay
            .hide()
            .doOnNext {
                HttpTelemetry.ErrorLogger.logInfo("PromoStateHandler", "Promo state: $it")
            }

    /**
     * Both values read 0 until the first click is recorded.
     */
    private val stripClickedCount: Long
        get() = prefs.getLong(KEY_STRIP_CLICK_COUNT, 0L)

    private val stripClickedAt: Long
        get() = prefs.getLong(KEY_STRIP_CLICK_TIME, 0L)

    /**
     * The end date is treated as seconds. With 36 hours left, 129600/86400 truncates to 1, and
     * adding 1 gives 2. Because integer division truncates toward zero, a trial up to a day past
     * its end still gives 1.
     */
    private fun remainingDays(subscription: SubscriptionDTO) = when (subscription.state) {
        SubscriptionState.TRIAL -> {
            val nowSeconds = TimeUtils.now()
            val remainingSeconds = subscription.endDate - nowSeconds

            (remainingSeconds / 60 / 60 / 24).toInt() + 1
        }
        SubscriptionState.CLOSED -> 0
        else -> -1
    }


    /**
     * -1 (states other than TRIAL and CLOSED) hides the strip.
     */
    private fun getRemainingTrialDays(activeSubscription: SubscriptionDTO): Int {
        return remainingDays(activeSubscription)
    }

    private fun computeStrip(activeSubscription: SubscriptionDTO): FreeTrialPromoState {
        // Non-owners never see the strip, whatever the subscription state.
        if (!isOwner) return FreeTrialPromoState(showFreeTrialPromo = false)

        val freeTrialDaysLeft = getRemainingTrialDays(activeSubscription)

        // CLOSED gives 0, so the strip is still shown with zero days. Only the -1 case hides it.
        return if (freeTrialDaysLeft < 0) {
            FreeTrialPromoState(showFreeTrialPromo = false)
        } else {
            FreeTrialPromoState(showFreeTrialPromo = true, freeTrialDaysLeft = freeTrialDaysLeft)
        }
    }

    private val isOwner
        get() = workspaceStateManager.getMyRole() == MemberRole.OWNER

    private fun buildPromoState(activeSubscription: SubscriptionDTO): PromoState {
        val showClosePromo = shouldShowPromo()
        val strip = computeStrip(activeSubscription)
        return PromoState(showClosePromo, strip.showFreeTrialPromo, strip.freeTrialDaysLeft)
    }

    private fun shouldShowPromo(): Boolean {
        val user = userSettings.profile

        val usedWeb = user?.platforms?.contains("web") == true
        // The threshold is 2*24*60*60*1000 = 172,800,000 ms, which is two days. With no recorded
        // click, stripClickedAt is 0, so this is true.
        val timeStripClickedElapsed = (System.currentTimeMillis() - stripClickedAt) > 2.times(24).times(60).times(60).times(1000)
        val closeClickedCount = stripClickedCount

        Logger11.log(LogCategory.NOTIFICATIONS, { "$stripClickedAt :: webUsed:$usedWeb timeStripClickedElapsed:$timeStripClickedElapsed closeClickedCount$closeClickedCount" })

        // if user used web, we don't want to show web promo
        // if user close promo 2 times, we don't want to show it anymore
        return !usedWeb && closeClickedCount < 2 && timeStripClickedElapsed
    }

    fun recordStripClick() {
        val oldCount = stripClickedCount
        val now = System.currentTimeMillis()
        // The KTX edit applies asynchronously, but SharedPreferences updates its in-memory values
        // at once. The recompute triggered below therefore sees the new count and time, which
        // hides the promo for two days, and permanently after the second click.
        prefs.edit {
            putLong(KEY_STRIP_CLICK_TIME, now)
            putLong(KEY_STRIP_CLICK_COUNT, oldCount + 1)
        }
        notifyChanged()
    }

    fun notifyChanged() {
        stateSubject.accept(Unit)
    }

    private fun getResumeEvents(): io.reactivex.rxjava3.core.Observable<Unit> {
        return ActivityEvents.observeActivities(context)
                .filter { it.type == ActivityLifecycleType.RESUME }
                .doOnNext { Log.v("PromoStateHandler", "onResume: ${it.className}") }
                .map { }
    }

    fun start() {
        disposables.clear()

        // Each account emission restarts the chain. startWithItem makes the state compute
        // immediately instead of waiting for a trigger. The relay is used as the consumer, so each
        // distinct state becomes its current value.
        val observable = userSettings.account
                .map { }
                .switchMap { stateSubject.startWithItem(Unit) }
            .switchMap { observeState() }
                .distinctUntilChanged()
                .doOnNext(stateRelay)

        observable
                .subscribeObservableLogged { }
                .addTo(disposables)

        // Resume events feed the trigger, so the two-day window and the subscription state are
        // re-evaluated whenever an activity comes back.
        getResumeEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOnMainObservable()
                .doOnNext(stateSubject)
                .subscribe()
                .addTo(disposables)

    }

    private fun observeState(): Observable<PromoState> {
        // Identical subscriptions are skipped before mapping, and identical resulting states are
        // skipped after it.
        return subscriptionStateManager.subscriptionChanges
            .distinctUntilChanged()
            .map {
                buildPromoState(it).withoutWebPromo()
            }
            .distinctUntilChanged()
    }

    private val disposables = CompositeDisposable()

    companion object {
        // Renaming these keys would make existing installs lose their stored clicks.
        private const val KEY_STRIP_CLICK_COUNT = "key_strip_clicked_count"
        private const val KEY_STRIP_CLICK_TIME = "key_strip_clicked_at"
    }
}
