/*
 * Shows a multi-choice list of a customer-details label list, with each enabled label pre-checked.
 * The settings come from the fragment arguments, or from createDetails() when none were passed. On
 * Done it builds new settings whose enabled flags match the checked rows and hands them to the
 * parent fragment's Listener. Cancel and dismiss are forwarded to the same listener.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.tormetia.leader.R

class CustomerDetailsDialogFragment : DialogFragment() {
    fun getCustomerDetails(): CustomerDetailsSettings = arguments?.getParcelable<CustomerDetailsSettings>(
        KEY_CUSTOMER_DETAILS) ?: createDetails()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customerDetails = getCustomerDetails()
        val labels = customerDetails.labels.map { item -> item.getDetailLabel(requireContext()) }
        // Turns enabled flags into row indices, e.g. labels [on, off, on] give [0, 2].
        val selected: IntArray = customerDetails.labels.mapIndexed { i: Int, item -> if(item.enabled) i else null }.filterNotNull().toIntArray()
        val dialog = MaterialDialog(requireActivity()).apply {
            title(R.string.price_proposal_settings_customer_details)
            // With waitForPositiveButton the callback runs only when Done is pressed, not on each
            // tap; allowEmptySelection lets Done pass with no row checked.
            listItemsMultiChoice(
                items = labels,
                initialSelection = selected,
                allowEmptySelection = true,
                waitForPositiveButton = true,
            ) { _: MaterialDialog, indices: IntArray, _: List<CharSequence> ->
                val labels: List<LabelItem> = customerDetails.labels.mapIndexed { index, item ->
                    item.copy(enabled = indices.contains(index))
                }
                // Without a Listener parent the new settings are dropped.
                listener?.onCustomerDetailsChanged(
                    this@CustomerDetailsDialogFragment,
                    CustomerDetailsSettings(labels))
            }
            positiveButton(R.string.done)
            negativeButton(R.string.cancel_action)
            setAccentColor(R.color.main)
        }
        dialog.show()
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(this)
    }

    /**
     * Read on each access and looks only at the parent fragment, never the activity.
     */
    val listener: Listener?
        get() = parentFragment as? Listener

    interface Listener {
        fun onCustomerDetailsChanged(dialog: DialogFragment, customerDetails: CustomerDetailsSettings)
        fun onDialogCancelled(dialog: DialogFragment)
        fun onDialogDismissed(dialog: DialogFragment)
    }

    companion object {
        private const val KEY_CUSTOMER_DETAILS = "key-customer-details"

        /**
         * A null argument leaves the key unset, so getCustomerDetails falls back to
         * createDetails().
         */
        fun newInstance(customerDetails: CustomerDetailsSettings?): CustomerDetailsDialogFragment = CustomerDetailsDialogFragment().apply {arguments = Bundle().apply {customerDetails?.let { putParcelable(KEY_CUSTOMER_DETAILS, it)}}}
    }
}
