/*
 * Shows a privacy notice with tappable links to the privacy policy and the terms of use, then
 * waits for the user to approve it. On approval it logs an analytics event and sets the isPaused
 * flag in the session storage. It then removes itself and calls onResume on the view model of the
 * CallFragment in the main container, if one is there.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.main.CallFragment
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R
import javax.inject.Inject

class PrivacyApproveFragment : BaseLayoutFragment() {
    private val binding: FragmentPrivacyApproveBinding by viewBinding(FragmentPrivacyApproveBinding::bind)

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var userSettings: UserSessionStorage

    @Inject
    lateinit var amplitudeTracker: AnalyticsTracker

    override val layoutId: Int = R.layout.fragment_privacy_approve

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before super.onCreateView, so the injected fields are set before
        // onViewCreated reads them.
        FragmentInjector.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        amplitudeTracker.trackEvent("PRIVACY_NOTICE_VIEW")

        val privacyText = getLocalizedString(requireContext(), R.string.privacy_policy)
        val and = " " + getLocalizedString(requireContext(), R.string.and) + " "
        val termsText = getLocalizedString(requireContext(), R.string.term_of_use)
        // The text is built as privacy text, then the padded "and" word, then terms text, so span
        // offsets can be taken from string lengths.
        val spanText = SpannableStringBuilder("$privacyText$and$termsText")

        // The first link covers exactly the privacy text, from offset 0 to its length.
        spanText.setClickableSpan(requireContext(), 0, privacyText.length, R.color.main, true) {
            activityNavigation.openPrivacyPolicy()
        }

        // The terms span starts after the privacy text and the separator. With a 14-character
        // privacy text and " and " (5 characters) it starts at 19 and runs to the end of the whole
        // text.
        spanText.setClickableSpan(
            requireContext(),
            (privacyText + and).length,
            spanText.length,
            R.color.main,
            true
        ) {
            activityNavigation.openTermsOfService()
        }

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.text = spanText

        binding.approveButton.setSafeClickListener {
            amplitudeTracker.trackEvent("PRIVACY_NOTICE_APPROVE")
            userSettings.isPaused = true
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved, where commit would throw.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            (requireActivity().supportFragmentManager.findFragmentById(R.id.main_container) as CallFragment?)?.viewModel?.onResume()
        }
    }
}
