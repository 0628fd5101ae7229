/*
 * Shows a Material text-input dialog for writing a message to one or several receivers, with every
 * input taken from the arguments bundle that the companion factories build. onCreateDialog reads
 * the receivers, title, prefilled text and type, and on submit hands the typed text to the
 * listener: the parent fragment if it implements Listener, otherwise the activity. While started,
 * the fragment watches the subscription status and rebinds the branding views in the custom layout
 * on each change. Cancel and dismiss go to the same listener.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.customview.getCustomView
import dagger.android.support.AndroidSupportInjection

class SendSmsInputDialogFragment : DialogFragment() {

    @Inject lateinit var subscriptionStateManager: SubscriptionBilling

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the status subscription made in onStart; onStop clears rather than disposes it, so it
     * can take a new subscription after a restart.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        // Injection happens here, which still precedes onStart, where subscriptionStateManager is
        // first used.
        AndroidSupportInjection.inject(this)

        // In multiple mode the receivers come from the arguments, so a recreated dialog keeps them.
        val receivers = receivers().orEmpty()
        // An empty list, including a missing multiple-mode list, schedules a dismissal, but the
        // dialog is still built and returned below.
        if (receivers.isEmpty()) {
            dismissAllowingStateLoss()
        }

        dialog.setAccentColor(R.color.main)
        dialog.title(text = titleFor(receivers))

        dialog.cornerRadius(8f)

        dialog.textInput(
            layoutRes = R.layout.dialog_view_send_sms,
            preFill = messageArgument(),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        ) { _, input ->
            listener()?.onMessageSubmitted(
                this@SendSmsInputDialogFragment,
                receivers,
                input.toString(),
                messageType()
            )
        }
        // Setting filters after textInput replaces any filters already on the field with a
        // 500-character cap.
        dialog.textInputField().filters = arrayOf(InputFilter.LengthFilter(500))

        dialog.positiveButton(R.string.send)
        dialog.negativeButton(R.string.cancel_action)
        dialog.setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        observeSubscription()
    }

    override fun onPause() {
        super.onPause()
        handler.removeAllCallbacks()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel normally leads to a dismiss as well, so the listener may get both calls.
        listener()?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener()?.onDialogDismissed(this)
    }

    /**
     * Without a subscription the signature and branding alert are visible and the switch is
     * unchecked, and tapping the alert opens the limits screen. The switch passes !hasSubscription
     * as its touch-action condition, which opens the same screen. With a subscription both views
     * are hidden and the switch is checked.
     */
    private fun bindBranding(dialogView: View, hasSubscription: Boolean) {
        val signatureView = dialogView.findViewById<TextView>(R.id.sendByLeaderMarker)
        val brandingAlertView = dialogView.findViewById<View>(R.id.removeLeaderBrandingView)
        val brandingSwitch = dialogView.findViewById<SwitchMaterial>(R.id.removeLeaderBrandingSwitch)

        signatureView.text = getSendByLeaderText(requireContext())
        signatureView.isVisible = !hasSubscription
        brandingAlertView.isVisible = !hasSubscription
        brandingAlertView.setSafeClickListener {
            if (!hasSubscription) {
                SubscriptionLimitsActivity.show(
                    context = requireContext(),
                    showMode = FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE,
                    feature = "Leader branding"
                )
            }
        }
        // With the change listener removed, setting isChecked triggers no callback, and
        // jumpDrawablesToCurrentState skips the toggle animation on each rebind.
        brandingSwitch.setOnCheckedChangeListener(null)
        brandingSwitch.isChecked = hasSubscription
        brandingSwitch.jumpDrawablesToCurrentState()
        brandingSwitch.onTouchAction(condition = !hasSubscription) {
            SubscriptionLimitsActivity.show(
                context = requireActivity(),
                showMode = FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE,
                feature = "Leader branding"
            )
        }
    }

    private fun observeSubscription() {
        subscriptionStateManager.statusChanges.subscribeObservableLogged {
            // Every state other than LIMITED counts as subscribed.
            val hasSubscription = it != SubscriptionState.LIMITED
            bindBranding(dialogView, hasSubscription)
        }.addTo(disposables)
    }


    /**
     * Read from the live dialog on each use; requireDialog throws if no dialog exists yet or any
     * longer.
     */
    private val dialogView: View
        get() = (requireDialog() as MaterialDialog).getCustomView()

    private fun messageArgument(): String? {
        return requireArguments().getString(ARG_MESSAGE)
    }

    private fun isMultiple(): Boolean {
        return requireArguments().getBoolean(ARG_IS_MULTIPLE, false)
    }

    fun listener(): Listener? {
        // The parent fragment wins when it implements Listener; otherwise the activity is tried,
        // and null means nobody is notified.
        return parentFragment as? Listener ?: requireActivity() as? Listener
    }

    fun messageType(): MessageType {
        // A missing value reads as 0, the first entry; a value outside the enum's range falls back
        // to SMS.
        val position = requireArguments().getInt(ARG_MESSAGE_TYPE, 0)
        return if (position in MessageType.values().indices) MessageType.values()[position]
        else MessageType.SMS
    }

    fun receiver(): SmsReceiver {
        // Only single-mode arguments carry this entry, and the !! throws if it is missing.
        return requireArguments().getParcelable(ARG_RECEIVER)!!
    }

    fun receivers(): List<SmsReceiver>? {
        // Multiple mode returns the stored list, or null if it is absent; single mode wraps the
        // one receiver.
        return if (isMultiple()) {
            requireArguments().getParcelableArrayList(ARG_RECEIVERS)
        } else {
            listOf(receiver())
        }
    }

    /**
     * One receiver gives its display name, or its phone number when that is null. Any other count
     * is formatted in: three receivers give the recipients string with "3", and an empty list
     * gives it with "0".
     */
    fun titleFor(receivers: List<SmsReceiver>): String {
        return if (receivers.size == 1) {
            receivers.firstOrNull()
                ?.let { getString(R.string.send_sms_to, it.displayName ?: it.phoneNumber) }
                ?: getString(R.string.toggle_send_sms_title)
        } else {
            getString(R.string.send_sms_to_recipients, receivers.size.toString())
        }
    }

    /**
     * Only onMessageSubmitted has to be implemented; dismiss and cancel default to no-ops.
     */
    interface Listener {

        fun onDialogDismissed(dialog: DialogFragment) {}

        fun onDialogCancelled(dialog: DialogFragment) {}

        fun onMessageSubmitted(
            dialog: DialogFragment,
            receivers: List<SmsReceiver>,
            text: String,
            type: MessageType,
        )
    }

    companion object Factory {

        private const val ARG_RECEIVER = "key-receiver"
        private const val ARG_MESSAGE = "key-message"
        private const val ARG_IS_MULTIPLE = "key-is-multiple"
        private const val ARG_MESSAGE_TYPE = "key-message-type"
        private const val ARG_RECEIVERS = "key-receivers"

        fun newInstance(
            receiver: SmsReceiver,
            message: String?,
            messageType: MessageType?,
        ): SendSmsInputDialogFragment {
            return SendSmsInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RECEIVER, receiver)
                    message?.let { putString(ARG_MESSAGE, it) }
                    // Stored as an ordinal that messageType() maps back to the enum; null leaves
                    // the key out.
                    messageType?.let { putInt(ARG_MESSAGE_TYPE, it.ordinal) }
                }
            }
        }

        fun newMultipleInstance(
            receivers: List<SmsReceiver>,
            message: String?,
            messageType: MessageType?,
        ): SendSmsInputDialogFragment {
            return SendSmsInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_MULTIPLE, true)
                    // Copied into an ArrayList because the bundle call takes one; the flag above
                    // makes receivers() read this list instead of a single receiver.
                    putParcelableArrayList(ARG_RECEIVERS, ArrayList(receivers))
                    message?.let { putString(ARG_MESSAGE, it) }
                    messageType?.let { putInt(ARG_MESSAGE_TYPE, it.ordinal) }
                }
            }
        }

        /**
         * The fragment overloads use the child manager, so that fragment becomes parentFragment
         * and is asked first for a Listener; the activity overloads use the activity's manager,
         * which leaves the activity as listener.
         */
        fun show(
            fragment: Fragment,
            receiver: SmsReceiver,
            prefilledMessage: String?,
            messageType: MessageType?,
        ) {
            newInstance(receiver, prefilledMessage, messageType).show(
                fragment.childFragmentManager,
                "SendSmsInputDialogFragment",
            )
        }

        fun showMultiple(
            fragment: Fragment,
            receivers: List<SmsReceiver>,
            prefilledMessage: String?,
            messageType: MessageType?,
        ) {
            newMultipleInstance(receivers, prefilledMessage, messageType).show(
                fragment.childFragmentManager,
                "SendSmsInputDialogFragment",
            )
        }

        fun show(
            activity: FragmentActivity,
            receiver: SmsReceiver,
            prefilledMessage: String?,
            messageType: MessageType?,
        ) {
            newInstance(receiver, prefilledMessage, messageType).show(
                activity.supportFragmentManager,
                "SendSmsInputDialogFragment",
            )
        }

        fun showMultiple(
            activity: FragmentActivity,
            receivers: List<SmsReceiver>,
            prefilledMessage: String?,
            messageType: MessageType?,
        ) {
            newMultipleInstance(receivers, prefilledMessage, messageType).show(
                activity.supportFragmentManager,
                "SendSmsInputDialogFragment",
            )
        }
    }
}
