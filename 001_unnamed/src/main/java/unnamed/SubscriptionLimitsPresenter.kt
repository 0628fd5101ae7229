/*
 * Connects a SubscriptionLimitsView to its collaborators and to subscription updates for the
 * hosting fragment. bindView must run first: it stores the view and gives it the export delegate,
 * the lazily built progress dialog and the navigation. It then installs a listener and, if asked,
 * subscribes through SubscriptionPaywallHandler. Subscriptions collect in one CompositeDisposable,
 * which dispose clears along with the view's own disposables.
 */
package unnamed

import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.billing.view.SubscriptionLimitsView
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionLimitsPresenter(
    internal val exportDataDelegate: CsvExportViewModel,
    private val settingsNavigation: FragmentNavigator2,
    private val subscriptionObserver: SubscriptionPaywallHandler,
    private val fragment: Fragment
) {
    /**
     * lateinit, so calling isLimitReached or dispose before bindView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var view: SubscriptionLimitsView

    private val progress: SubscriptionProgress by lazyNone { createProgress() }
    private val disposables = CompositeDisposable()
    /**
     * Read on each use; requireActivity throws IllegalStateException if the fragment is not
     * attached at that moment.
     */
    private val hostActivity: Activity get() = fragment.requireActivity()

    private fun createProgress() = SubscriptionProgress(this, fragment)

    private fun observeSubscriptionState(mode: FeatureNotAvailableReason?, state: SubscriptionState) {
        subscriptionObserver.handleSubscription(hostActivity, mode, state)
    }

    private fun Disposable.addToDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    internal fun bindView(
        view: SubscriptionLimitsView,
        mode: FeatureNotAvailableReason? = null,
        observeSubscription: Boolean = true,
        onSubscriptionState: (SubscriptionState) -> Unit = { state -> observeSubscriptionState(mode, state) }
    ) {
        this@SubscriptionLimitsPresenter.view = view
        view.exportDataDelegate = exportDataDelegate
        view.progress = progress
        view.exportNavigation = settingsNavigation
        view.listener = object : ShadeListener {
            override fun onStart() {
                val intent = Intent(hostActivity, WelcomeActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops the current task's activities, so WelcomeActivity
                // starts as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                hostActivity.startActivity(intent)
            }

            override fun onStop() {
            }

            override fun onPause() {
            }

            override fun onReset() {
            }

            override fun onFinish() {
                hostActivity.finish()
            }
        }
        if (mode != null) view.showMode(mode)
        // Each call with observeSubscription true adds another subscription; earlier ones stay
        // active until dispose.
        if (observeSubscription) {
            observeSubscription(mode, onSubscriptionState)
        }
    }

    fun isLimitReached(): Boolean = view.isSelectPlanMode()

    fun observeSubscription(
        mode: FeatureNotAvailableReason?,
        onSubscriptionState: (SubscriptionState) -> Unit
    ): Disposable = subscriptionObserver
        .subscribeToState(hostActivity, mode, onSubscriptionState)
        .addToDisposable()

    fun dispose() {
        view.clearDisposables()
        disposables.clear()
    }
}
