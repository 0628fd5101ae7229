/*
 * Base login screen with Google and Microsoft sign-in buttons and a welcome text whose
 * terms-of-use and privacy-policy phrases are tappable links. When the view is created it adjusts
 * paddings and calls both sign-in controllers. It then wires each button to start a spinner and
 * hand off to its controller, and observes the view model: navigateToMain opens the main screen,
 * and progress blocks both buttons while true and reverts their animations when false. The four
 * lateinit collaborators must be assigned before onViewCreated runs.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import io.writeopia.loadingbutton.animatedDrawables.ProgressType
import io.writeopia.loadingbutton.customViews.CircularProgressButton

abstract class LoginFragmentBase : BaseFragment<LoginViewModel>() {

  companion object {

    private const val TAG = "LoginFragment"
  }

  override val layoutId: Int
    get() = R.layout.fragment_login

  /**
   * The binding comes from the viewBinding delegate, so read it only while the fragment's view
   * exists.
   */
  protected open val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)

  lateinit var googleDelegate: GoogleLoginController

  lateinit var microsoftDelegate: MicrosoftLoginHelper

  lateinit var activityNavigation: ContactActionRouter2

  lateinit var userSessionStorage: UserSessionStorage

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyBottomPadding()
    applyLeftPadding()
    applyRightPadding()
    // Paddings are applied before these calls. An unassigned controller throws
    // UninitializedPropertyAccessException here.
    googleDelegate.startGoogleSignIn()
    microsoftDelegate.signIn()

    // Stores the button's look so that a later revertAnimation can restore it when progress turns
    // false.
    binding.googleSignUp.saveInitialState()
    binding.googleSignUp.setOnClickListener {
      // The cast holds because this listener is set on the CircularProgressButton itself.
      startGoogleLogin(it as CircularProgressButton)
    }

    binding.microsoftSignUp.saveInitialState()
    binding.microsoftSignUp.setOnClickListener {
      startMicrosoftLogin(it as CircularProgressButton)
    }

    viewModel.navigateToMain.observe(viewLifecycleOwner) {
      AppLogger.logDebug(TAG, "Navigate to MainActivity")

      activityNavigation.openMain()
    }

    viewModel.progress.observe(viewLifecycleOwner) {
      // Animations revert only when progress ends, but clickability follows progress both ways, so
      // a true value blocks repeated taps.
      if (!it) {
        binding.googleSignUp.revertAnimation {}
        binding.microsoftSignUp.revertAnimation {}
      }
      binding.googleSignUp.isClickable = !it
      binding.microsoftSignUp.isClickable = !it
    }

    val termsOfUse = getText(R.string.term_of_use).toString()
    val privacyPolicy = getText(R.string.privacy_policy).toString()
    val spannableInfo = SpannableStringBuilder(
      getString(R.string.text_welcome_info, termsOfUse, privacyPolicy)
    )
    // Finds the first case-insensitive match from the start of the text. The end is start plus
    // length, so a start of 20 and a 12-character phrase give an end of 32.
    val termsOfUseIndexStart = spannableInfo.indexOf(termsOfUse, 0, true)
    val termsOfUseIndexEnd = termsOfUseIndexStart + termsOfUse.length
    spannableInfo.setClickableSpan(
      requireActivity(), termsOfUseIndexStart, termsOfUseIndexEnd,
      R.color.text, underline = true
    ) {
      activityNavigation.openTermsOfService()
    }

    // The search starts again from index 0, so the first occurrence of the phrase is used.
    val privacyPolicyIndexStart = spannableInfo.indexOf(privacyPolicy, 0, true)
    val privacyPolicyIndexEnd = privacyPolicyIndexStart + privacyPolicy.length
    spannableInfo.setClickableSpan(
      requireActivity(), privacyPolicyIndexStart, privacyPolicyIndexEnd,
      R.color.text, underline = true
    ) {
      activityNavigation.openPrivacyPolicy()
    }
    // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
    binding.textInfo.movementMethod = LinkMovementMethod.getInstance()
    binding.textInfo.text = spannableInfo
  }

  /**
   * The indeterminate spinner keeps running until progress emits false and the observer reverts
   * it.
   */
  private fun startGoogleLogin(button: CircularProgressButton) {
    button.progressType = ProgressType.INDETERMINATE
    button.startAnimation()
    googleDelegate.stopGoogleSignIn()
  }

  private fun startMicrosoftLogin(button: CircularProgressButton) {
    button.progressType = ProgressType.INDETERMINATE
    button.startAnimation()
    microsoftDelegate.reauthenticate()
  }

  private fun applyLeftPadding() {
    val binding = binding
    // Runs only in right-to-left layouts. It keeps the start padding, clears top and bottom and
    // puts 4 dp on the other side. The relative call runs last, so its start and end values set
    // the final padding.
    if (requireContext().isRtl) {
      val paddingStart = binding.googleSignUp.paddingStart
      val pad = DensityUtils.dpToPx(4f, requireContext()).toInt()
      binding.googleSignUp.setPadding(paddingStart, 0, pad, 0)
      binding.googleSignUp.setPaddingRelative(paddingStart, 0, pad, 0)
    }
  }

  /**
   * Same right-to-left adjustment as applyLeftPadding, applied to the Microsoft button.
   */
  private fun applyRightPadding() {
    val binding = binding
    if (requireContext().isRtl) {
      val paddingStart = binding.microsoftSignUp.paddingStart
      val pad = DensityUtils.dpToPx(4f, requireContext()).toInt()
      binding.microsoftSignUp.setPadding(paddingStart, 0, pad, 0)
      binding.microsoftSignUp.setPaddingRelative(paddingStart, 0, pad, 0)
    }
  }

  private fun applyBottomPadding() {
    // Runs only with calls mode on. It puts 30 dp on the logo's bottom and on one side, and in
    // right-to-left layouts the relative call runs last, so its end value sets that side.
    if (FeatureFlags.callsModeEnabled) {
      val pad = requireContext().dpToPx(30)
      if (requireContext().isRtl) {
        binding.logoImage.setPadding(0, 0, pad, pad)
        binding.logoImage.setPaddingRelative(0, 0, pad, pad)
      } else {
        binding.logoImage.setPadding(pad, 0, 0, pad)
      }
    }
  }
}
