/*
 * Shows a restore screen while the view model restores data, then routes the user onward once
 * restore completes. Completion is kept in restoreComplete and shouldNavigate, saved to the
 * instance state and read back in onViewCreated, so a recreated fragment skips a second restore
 * and goes straight to navigation. Navigation goes through runWhenResumed, which waits for
 * ON_RESUME when the fragment is not resumed. Errors from the view model and from the close button
 * go through showError, which shows a toast, interrupts the restore or returns to the start
 * screen.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.logging.ErrorLogger
import ai.sync.calls.main.MainActivity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import dev.chrisbanes.insetter.applyInsetter
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class RestoreFragment @Inject constructor() :
    BaseViewModelFragment<RestoreScreenState>() {
    companion object {
        /**
         * Bundle keys that carry restoreComplete and shouldNavigate across recreation.
         */
        private const val KEY_RESTORE_COMPLETE = "key-restore-complete"
        private const val KEY_NAVIGATE = "key-navigate"

        fun newInstance(): RestoreFragment {
            return RestoreFragment()
        }
    }

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var mainNavigation: MainRouter

    @Inject
    lateinit var workspaceStateManager: PermissionsStore

    @Inject
    lateinit var amplitudeTracker: AnalyticsTracker4

    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    @Inject
    lateinit var languageChangeHandler: LocaleChanger

    private var restoreComplete = false
    /**
     * Null until a completion result is known.
     */
    private var shouldNavigate: Boolean? = null

    override val layoutId: Int = R.layout.fragment_restore

    val binding by viewBinding(
        { fragment: Fragment -> FragmentRestoreBinding.bind(fragment.requireView()) },
        RootViewUtils.getNoOpHandler()
    )

    /**
     * Fragment lifecycle events, used by runWhenResumed to wait for ON_RESUME.
     */
    private val lifecycleEvents: Observable<Lifecycle.Event> = LifecycleEvents.lifecycleEvents(this)
    private val disposables = CompositeDisposable()

    /**
     * Opens the home screen once resumed; it is triggered by the view model's logged-out event.
     */
    private fun startRestore() {
        runWhenResumed {
            mainNavigation.openHomeScreen()
        }
    }

    fun navigateOnComplete(navigateToCallsOrBoard: Boolean) {
        // With more than one workspace the user picks one; with one or none, the workspace is
        // marked as chosen.
        if (workspaceStateManager.getWorkspaceIds().size > 1) {
            mainNavigation.openWorkspace()
        } else {
            workspaceManager.setWorkspaceWasChosen(true)
        }

        // A true result from changeLanguageIfNeed skips the rest. A host that is not a
        // MainActivity gives null, which also passes this check.
        if ((requireActivity() as? MainActivity)?.let { languageChangeHandler.changeLanguageIfNeed(it) } != true) {
            mainNavigation.removeRootFragment()
            (requireActivity() as? MainActivity)?.showNavFragment()
            // Calls or board open only when requested and no navigation is pending; the
            // subscription value picks which.
            if (navigateToCallsOrBoard && (requireActivity() as? MainActivity)?.isNavigationPending() != true) {
                when (userSettings.subscription) {
                    ThemeMode.LIST -> {
                        mainNavigation.showCalls()
                    }
                    ThemeMode.BOARD -> {
                        mainNavigation.showBoard()
                    }
                    else -> {
                        // Only the LIST and BOARD modes are expected at this point.
                        unreachable()
                    }
                }
            }
        }
    }

    fun setAnimationPaused(pause: Boolean) {
        with(binding.progressAnimation) {
            if (pause) {
                pauseAnimation()
            } else {
                resumeAnimation()
            }
        }
    }

    /**
     * Runs action at once when resumed; otherwise it runs once on the first ON_RESUME. The wait is
     * held in disposables, so it is dropped if the view is destroyed first.
     */
    fun runWhenResumed(action: () -> Unit) {
        if (isResumed) {
            action()
        } else {
            lifecycleEvents
                .filter { it == Lifecycle.Event.ON_RESUME }
                .firstElement()
                .ignoreElement()
                .subscribeCompletableComplete {
                    action()
                }
                .addTo(disposables)
        }
    }

    override fun onDestroyView() {
        ErrorLogger.logDebug("RESTORE", "RestoreFragment onDestroyView")
        // Drops any action still waiting for ON_RESUME, so nothing navigates after the view is
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RESTORE_COMPLETE, restoreComplete)
        // shouldNavigate is written only once known; on restore a missing key reads as false.
        shouldNavigate?.let { outState.putBoolean(KEY_NAVIGATE, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        ErrorLogger.logDebug("RESTORE", "RestoreFragment onViewCreated")
        FragmentInjector.inject(this)

        amplitudeTracker.trackEvent("VIEW_RESTORE_SCREEN")

        // getBoolean gives false for an absent key, and the elvis covers a null bundle, so
        // shouldNavigate is never null after this line; the !! below relies on that.
        shouldNavigate = savedInstanceState?.getBoolean(KEY_NAVIGATE) ?: false
        restoreComplete = savedInstanceState?.getBoolean(KEY_RESTORE_COMPLETE) ?: false

        // A loading value of true pauses the progress animation, and false resumes it.
        viewModel.loading.observe(viewLifecycleOwner, ::setAnimationPaused)
        // A saved completion replays only the navigation, with the saved flag.
        if (restoreComplete) {
            runWhenResumed { navigateOnComplete(shouldNavigate!!) }
        } else {
            viewModel.restoreComplete.observe(viewLifecycleOwner, ::onRestoreComplete)
            viewModel.startRestore()
        }
        viewModel.error.observe(viewLifecycleOwner) { showError(it.type) }
        viewModel.loggedOutEvent.observe(viewLifecycleOwner) { startRestore() }
        viewModel.welcomeText.observe(viewLifecycleOwner, binding.titleText::setText)
        viewModel.restoringText.observe(viewLifecycleOwner, binding.descriptionText::setText)

        binding.closeButton.setSafeClickListener {
            // Disabling the button blocks repeat taps while CANCELED interrupts the restore.
            binding.closeButton.isClickable = false
            showError(ErrorType.CANCELED)
        }
    }

    /**
     * Pads the root by the status and navigation bar insets without consuming them, so other views
     * still receive them.
     */
    private fun setupWindow() {
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
            consume(false)
        }
    }

    /**
     * The result is stored before navigating, so a recreation before ON_RESUME still navigates
     * from the saved state.
     */
    fun onRestoreComplete(shouldNavigate: Boolean) {
        ErrorLogger.logDebug("RESTORE", "RESTORE_COMPLETE : ${userSettings.subscription}")
        restoreComplete = true
        this.shouldNavigate = shouldNavigate
        runWhenResumed { navigateOnComplete(shouldNavigate) }
    }

    fun showError(error: ErrorType) {
        ErrorLogger.logError("RESTORE", "Error: $error")
        when (error) {
            ErrorType.NO_INTERNET -> {
                requireContext().showToastResource(R.string.text_error_no_internet)
            }
            // Canceling and generic failures both leave the handling to the view model's
            // interruptRestore.
            ErrorType.CANCELED, ErrorType.OTHER -> {
                viewModel.interruptRestore()
            }
            ErrorType.NO_PERMISSIONS -> {
                // Missing permissions end the flow: the root fragment is removed, all WorkManager
                // work is cancelled, then the start screen opens.
                mainNavigation.removeRootFragment()
                WorkManager.getInstance(requireContext()).cancelAllWork()
                mainNavigation.showStartScreen()
            }
            else -> unreachable()
        }
    }
}
