/*
 * A dialog offering two choices, the support request list or a feedback web page, each of which
 * closes the dialog after opening. Injection runs in onCreateDialog before the buttons are wired,
 * so zendeskHelper is set before any click can reach it. showFeaturesRequest creates the dialog
 * and shows it under a fixed tag.
 */
package unnamed

import ai.sync.calls.common.helper.ZendeskHelper
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import javax.inject.Inject

class FeaturesRequestDialog : DialogFragment() {

    @Inject
    lateinit var zendeskHelper: ZendeskHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This must run before zendeskHelper is read, since the lateinit property throws if
        // accessed while uninitialized.
        FragmentInjector.inject(this)
        val context = requireContext()
        // The view is inflated with a null parent because the dialog builder attaches it through
        // setView.
        val contentView = context.layoutInflater.inflate(R.layout.dialog_features_request, null)
        val binding = DialogFeaturesRequestBinding.bind(contentView)
        binding.zendeskButton.setSafeClickListener { openZendeskAndDismiss(context, it) }
        binding.feedbackButton.setSafeClickListener { openFeedbackPageAndDismiss(context, it) }

        return MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialogRoundedWithDiffButtonsColors
        )
            .setView(contentView)
            .create()
    }

    private fun openZendeskAndDismiss(context: Context, view: View) {
        zendeskHelper.openRequestList(context)
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws if the
        // host state was already saved when the click arrives.
        dismissAllowingStateLoss()
    }

    private fun openFeedbackPageAndDismiss(context: Context, view: View) {
        IntentUtils.openWebsite(context, "https://company.example/feedback", true)
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Returns the dialog after show, and the tag lets the fragment manager find it.
         */
        fun showFeaturesRequest(fm: FragmentManager) = FeaturesRequestDialog()
            .apply { show(fm, "FeaturesRequestFragment") }
    }
}
