/*
 * Shows the onboarding pager with a tab indicator and routes the user onward according to
 * view-model events. On view creation it calls startGoogleSignIn on googleDelegate, attaches the
 * pager adapter and indicator, then registers listeners and observers. The observers are bound to
 * viewLifecycleOwner, so they stop when the view is destroyed. Page swipes go to the view model,
 * and its pageIndex drives the pager back. getCompositeDisposable3 opens the main screen,
 * finishEvent calls showFragment, and progress toggles a loading view.
 */
package unnamed

import ai.sync.call.databinding.FragmentOnboardingBinding
import ai.sync.calls.logging.AppLogger
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetia.leader.R
import javax.inject.Inject

class WelcomeFragment : BaseViewModelFragment<OnboardingViewModel>() {

    override val layoutId: Int = R.layout.fragment_onboarding

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    @Inject
    lateinit var navigation: ScreenNavigator

    @Inject
    lateinit var googleDelegate: GoogleLoginController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleDelegate.startGoogleSignIn()

        val adapter = OnboardingPagerAdapter(this)
        binding.welcomePager.adapter = adapter

        // The empty configuration block leaves tabs without text or icons, so the indicator only
        // mirrors the pager position.
        TabLayoutMediator(binding.welcomePageIndicator, binding.welcomePager) {_, _ -> }.attach()

        setupListeners()
        observeViewModel()
    }

    /**
     * Created on first use, which happens in showProgress.
     */
    private val presenter: FragmentLoadingView by lazyNone { FragmentLoadingView(this) }

    private fun setupListeners() {
        binding.welcomePager.addPageSelectedCallback {
            viewModel.onPageSelected(it)
        }

        binding.getStartedButton.setSafeClickListener {
            // Opens Google sign-in; googleDelegate hands its outcome to the view model.
            googleDelegate.stopGoogleSignIn()
        }
    }

    private fun showProgress(shouldShow: Boolean) {
        presenter.showProgress(shouldShow, false)
    }

    private fun observeViewModel() {
        viewModel.pageIndex.observe(viewLifecycleOwner) {
            binding.welcomePager.setCurrentItem(it.value)
        }

        viewModel.getCompositeDisposable3().observe(viewLifecycleOwner) {
            AppLogger.d(TAG, "WelcomeFragment: Navigate to MainActivity")
            navigation.openMainScreen()
        }

        viewModel.finishEvent.observe(viewLifecycleOwner) {
            AppLogger.d(TAG, "WelcomeFragment: Navigate to Login")
            navigation.showFragment()
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            AppLogger.d(TAG, "WelcomeFragment: progress : $progress")
            showProgress(progress)
            // The button stays unclickable while progress is shown, so it ignores taps during
            // loading.
            binding.getStartedButton.isClickable = !progress
        }

    }

    companion object {
        private const val TAG = "LoginFragment"
    }
}
