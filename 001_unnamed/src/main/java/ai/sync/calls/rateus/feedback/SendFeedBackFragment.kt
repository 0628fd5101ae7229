/*
 * Collects free-text feedback, hands it to the view model and closes the host screen. The send
 * button starts disabled and is enabled and tinted white only while the text is non-blank,
 * otherwise it is disabled and gray. The keyboard follows the fragment's visibility, shown on
 * resume and hidden on pause. Submitting passes the text on, shows a thank-you toast and finishes
 * the activity.
 */
package ai.sync.calls.rateus.feedback

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast

import com.tormetia.leader.R

import unnamed.BaseViewModelFragment
import unnamed.FragmentSendFeedbackBinding
import unnamed.KeyboardHelper
import unnamed.TextInputListener
import unnamed.setSafeClickListener
import unnamed.setTextChangeCallback
import by.kirich1409.viewbindingdelegate.viewBinding

class SendFeedBackFragment : BaseViewModelFragment<TextInputListener>() {

    companion object {
        fun newInstance(): SendFeedBackFragment {
            return SendFeedBackFragment()
        }
    }

    override val layoutId: Int = R.layout.fragment_send_feedback

    private val binding by viewBinding(FragmentSendFeedbackBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_material)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        binding.sendButton.apply {
            // Stays disabled until the text-change callback sees non-blank input.
            isEnabled = false
            setSafeClickListener(::onSubmitClick)
        }

        binding.feedbackText.apply {
            // Caps input at 1000 characters; assigning the array replaces any filters set in the
            // layout.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
            // Runs on every edit, so the button state always follows the current text.
            setTextChangeCallback {
                updateSubmitState(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.showKeyboard(binding.feedbackText)
    }

    override fun onPause() {
        super.onPause()
        KeyboardHelper.hideKeyboard(binding.feedbackText)
    }

    private fun onSubmitClick(view: View) {
        // The text is sent as typed, without trimming; the button is enabled only when it is not
        // blank.
        viewModel.onTextEntered(binding.feedbackText.text.toString())
        // The application context lets the toast stay up after the activity finishes.
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.thank_you_for_feedback),
            Toast.LENGTH_SHORT
        ).show()
        requireActivity().finish()
    }

    private fun updateSubmitState(value: String) {
        // Whitespace-only text such as "   " counts as blank and keeps the button disabled and
        // gray.
        if (value.isNotBlank()) {
            binding.sendButton.apply {
                isEnabled = true
                setColorFilter(this@SendFeedBackFragment.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            binding.sendButton.apply {
                isEnabled = false
                setColorFilter(this@SendFeedBackFragment.resources.getColor(R.color.gray_label), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
