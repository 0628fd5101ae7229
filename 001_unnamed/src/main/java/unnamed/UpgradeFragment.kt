/*
 * Shows the upgrade screen while the view model runs the upgrade, then moves the user to the main
 * screen and What's New. onViewCreated restores upgradeComplete and pendingNavigate from the saved
 * bundle. If the upgrade already finished, it only replays a pending navigation. Otherwise it
 * observes isLoading and calls retry. Navigation goes through whenResumed, and any wait still
 * pending is dropped in onDestroyView. View-model errors become an ErrorType, which leads to a
 * toast, a retry, or the permission screen.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.main.MainActivity
import ai.sync.calls.menu.promo.WhatsNewActivity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.android.support.AndroidSupportInjection
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class UpgradeFragment : BaseViewModelFragment<ViewStateHolder>() {

    override val layoutId = R.layout.fragment_collab_upgrade

    /**
     * The binding is built from requireView, so it is only valid while the fragment's view exists.
     */
    private val bindingDelegate = viewBinding(
        { f: UpgradeFragment -> WelcomeScreenBinding.bind(f.requireView()) },
    )

    val binding: WelcomeScreenBinding by bindingDelegate

    /**
     * publish().refCount() shares one lifecycle-event source among all subscribers and disconnects
     * it when none are left.
     */
    private val lifecycleEvents: Observable<Lifecycle.Event> = lifecycleEvents().publish().refCount()
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var mainNavigation: MainRouter

    @Inject
    lateinit var workspaceStateManager: PermissionsStore

    @Inject
    lateinit var collabUpgradeNotification: CollabUpgradeNotifier

    private var upgradeComplete = false
    private var pendingNavigate: Boolean? = null

    override fun onDestroyView() {
        // Clearing here drops any whenResumed wait, so openWhatsNew cannot fire after the view is
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        collabUpgradeNotification.cancelNotification()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_UPGRADE_COMPLETE, upgradeComplete)
        // When pendingNavigate is null the key is left out, and on restore getBoolean then reads
        // false.
        pendingNavigate?.let { outState.putBoolean(KEY_NAVIGATE, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ErrorLogger.instance.logDebug("LEADER_MIGRATION", "UpgradeFragment onViewCreated")

        // Injection has to come before userSettings, mainNavigation, workspaceStateManager or
        // collabUpgradeNotification are used below.
        AndroidSupportInjection.inject(this)
        upgradeComplete = savedInstanceState?.getBoolean(KEY_UPGRADE_COMPLETE) == true
        // With a null bundle, == true yields false rather than null, so pendingNavigate is never
        // null after this line.
        pendingNavigate = savedInstanceState?.getBoolean(KEY_NAVIGATE) == true

        viewModel.isRefreshing().observe(viewLifecycleOwner) { isRefreshing ->
            setAnimationPaused(isRefreshing)
        }

        if (upgradeComplete) {
            // For example, a restored complete=true and navigate=true opens What's New on resume,
            // while navigate=false leaves the screen as it is.
            if (pendingNavigate == true) whenResumed { openWhatsNew() }
        } else {
            // Every emission, whatever its value, marks the upgrade complete, and the value
            // decides whether to navigate.
            viewModel.isLoading().observe(viewLifecycleOwner) {
                onUpgradeComplete(it)
            }
            viewModel.retry()
        }

        viewModel.getError().observe(viewLifecycleOwner) { error ->
            handleError(ErrorType.valueOf(error.name))
        }
    }

    fun openWhatsNew() {
        val workspaceIds = workspaceStateManager.getWorkspaceIds()
        // With two or more workspaces, the workspace list is opened first, before the root is
        // replaced by the main screen.
        if (workspaceIds.size > 1) {
            mainNavigation.openWorkspaces()
        }
        mainNavigation.removeRootFragment()
        (requireActivity() as? MainActivity)?.showNavFragment()
        mainNavigation.openMainScreen()

        // What's New is started as a separate activity on top of the main screen set up above.
        requireActivity().startActivity(WhatsNewActivity.createIntent(requireContext()))
    }

    private fun onUpgradeComplete(shouldNavigate: Boolean) {
        ErrorLogger.instance.logDebug(
            "LEADER_MIGRATION",
            "UpgradeFragment: UPGRADE_COMPLETE : ${userSettings.subscription}",
        )
        upgradeComplete = true
        pendingNavigate = shouldNavigate
        if (shouldNavigate) whenResumed { openWhatsNew() }
    }

    private fun handleError(error: ErrorType) = when (error) {
        // No internet only shows a toast and does not retry.
        ErrorType.NO_INTERNET -> requireContext().showToast(getString(R.string.text_error_no_internet))
        ErrorType.CANCELED -> ErrorLogger.instance
            .logWarning("LEADER_MIGRATION", "UpgradeFragment: CANCELED")
            .also { viewModel.retry() }
        ErrorType.OTHER -> ErrorLogger.instance
            .logWarning("LEADER_MIGRATION", "UpgradeFragment: Error: $error")
            .also { viewModel.retry() }
        // Missing permissions cancel all of the app's WorkManager work before the user is sent to
        // the permission screen.
        ErrorType.NO_PERMISSIONS -> {
            mainNavigation.removeRootFragment()
            WorkManager.getInstance(requireContext()).cancelAllWork()
            mainNavigation.openAccessPermission()
        }
    }

    private fun setAnimationPaused(shouldPause: Boolean) {
        with(binding.progressAnimation) {
            if (shouldPause) {
                pauseAnimation()
            } else {
                resumeAnimation()
            }
        }
    }

    // Runs the action right away when resumed, otherwise on the next resume.
    private fun whenResumed(action: () -> Unit) {
        if (isResumed) {
            action()
        } else {
            // The subscription goes into disposables, so onDestroyView cancels it if no resume
            // arrives first.
            lifecycleEvents.completeOnResume().subscribeCompletableComplete(action).addTo(disposables)
        }
    }

    companion object {
        private const val KEY_UPGRADE_COMPLETE = "key-upgrade-complete"
        private const val KEY_NAVIGATE = "key-navigate"
    }
}
