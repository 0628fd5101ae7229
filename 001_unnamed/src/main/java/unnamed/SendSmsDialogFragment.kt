/*
 * Shows a MaterialDialog whose multi-line text field is prefilled from the arguments and capped at
 * 500 characters. Submit, cancel and dismiss are reported to a listener taken from the parent
 * fragment or else the activity. newInstance stores the optional message and title. While the
 * fragment is started, it follows the billing manager's limited-subscription stream and toggles
 * the sendByLeaderMarker view in the dialog's layout. billingManager is filled by
 * FragmentInjector.inject in onCreateDialog, which runs before onStart subscribes.
 */
package unnamed

import ai.sync.fullreport.purchases.IBillingManager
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
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import android.widget.EditText

class SendSmsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(message: String?, title: String?): SendSmsDialogFragment {
            val fragment = SendSmsDialogFragment()
            val bundle = Bundle()

            // A null argument is simply not stored, so the matching getString later returns null.
            if (message != null) {
                bundle.putString(KEY_MESSAGE, message)
            }

            if (title != null) {
                bundle.putString(KEY_TITLE, title)
            }

            fragment.arguments = bundle

            return fragment
        }

        private const val KEY_TITLE = "key-title"
        private const val KEY_MESSAGE = "key-message"
    }

    /**
     * requireDialog throws IllegalStateException if the dialog has not been created yet.
     */
    val contentView: View
        get() = (requireDialog() as MaterialDialog).getCustomView()

    val callbacks: TextInputDialogFragment2.Listener?
        get() {
            // If neither the parent fragment nor the activity implements the listener, this is
            // null and every notification is silently skipped.
            return parentFragment as? TextInputDialogFragment2.Listener
                ?: requireActivity() as? TextInputDialogFragment2.Listener
        }

    fun getMessage(): String? {
        return requireArguments().getString(KEY_MESSAGE)
    }

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    lateinit var billingManager: IBillingManager

    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        // Injection has to happen here because onStart, which runs after onCreateDialog, reads
        // billingManager.
        FragmentInjector.inject(this)

        val title = requireArguments().getString(KEY_TITLE)

        with(dialog) {
            title(text = title)
            cornerRadius(8f)

            input(
                layoutRes = R.layout.dialog_view_send_sms,
                prefill = getMessage(),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            ) { _, text ->
                callbacks?.onTextSubmitted(this@SendSmsDialogFragment, text.toString())
            }

            val editText = getInputField()
            // This replaces any filters the layout declared on the field.
            editText.filters = arrayOf(InputFilter.LengthFilter(500))

            positiveButton(R.string.ok)
            negativeButton(R.string.cancel_action)

            setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
        }

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Cancelling a dialog also dismisses it, so a listener receives onDialogCancelled followed
        // by onDialogDismissed.
        callbacks?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callbacks?.onDialogDismissed(this)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()

        // A new subscription is made on every start. clear() in onStop disposes it but keeps the
        // composite usable, so restarts do not stack subscriptions.
        subscribeToLimitedSubscription()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }


    fun subscribeToLimitedSubscription() {

        billingManager.isLimitedSubscription()
            .subscribeObservableLogged { isLimited -> updateSendByLeaderMarker(isLimited) }
            .addTo(disposables)
    }

    private fun updateSendByLeaderMarker(isLimited: Boolean) {
        // The flag is inverted: isLimited true gives hasSubscription false, which makes the marker
        // visible.
        bindSendByLeaderMarker(contentView, !isLimited)
    }

    fun bindSendByLeaderMarker(view: View, hasSubscription: Boolean) {
        val textView = view.findViewById<TextView>(R.id.sendByLeaderMarker)

        // The text and color are reapplied on every emission, not only the first.
        textView.text = getSendByLeaderText(requireContext())
        textView.setTextColor(requireContext().getColor(R.color.subtitle_grey))

        textView.isVisible = !hasSubscription
    }
}

/** The message field of the dialog's custom layout (R.id.md_input_message). */
private fun MaterialDialog.getInputField(): EditText = getCustomView().findViewById(R.id.md_input_message)

/** Shows [layoutRes] as the dialog's input, prefilled; the positive button hands the typed text to [callback]. */
private fun MaterialDialog.input(layoutRes: Int, prefill: CharSequence?, inputType: Int, callback: (MaterialDialog, CharSequence) -> Unit) {
    // The custom view must be set first, because getInputField looks up the field inside it.
    customView(layoutRes)
    getInputField().inputType = inputType
    getInputField().setText(prefill)
    // The text is read when the button is tapped, so the callback gets the user's edits rather
    // than the prefill.
    positiveButton { callback(it, getInputField().text) }
}
