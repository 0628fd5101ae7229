/*
 * Shows a dialog that lists world currencies sorted by their US-English display names, with the
 * preselected currency shown above the list when a code is given. The code travels in the fragment
 * arguments. onCreateDialog builds the list, its adapter and the buttons. Selection, cancel and
 * dismiss are each reported to the parent fragment, but only when that fragment implements
 * CurrencyPickerListener.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.neovisionaries.i18n.CurrencyCode
import com.tormetia.leader.R
import java.util.Currency
import java.util.Locale

class CurrencyPickerDialog : DialogFragment() {
    companion object {
        private const val KEY_CURRENCY_CODE = "KEY_CURRENCY_CODE"

        /**
         * Keeping the code in the arguments bundle rather than in a field means onCreateDialog can
         * still read it after the system re-creates the fragment.
         */
        fun newInstance(currencyCode: String): CurrencyPickerDialog {
            val dialog = CurrencyPickerDialog()
            val bundle = Bundle()
            bundle.putString(KEY_CURRENCY_CODE, currencyCode)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface CurrencyPickerListener {
        fun onCurrencySelected(dialog: DialogFragment, selected: Currency)

        fun onDialogCancelled(dialog: DialogFragment)

        fun onDialogDismissed(dialog: DialogFragment)
    }

    /**
     * This is looked up on every access. When there is no parent fragment, or it does not
     * implement the interface, the value is null and each callback below is skipped.
     */
    val listener get() = parentFragment as? CurrencyPickerListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())

        // This drops UNDEFINED and any code without a matching java.util.Currency, so every
        // remaining entry is a real Currency that can be picked by index.
        val currencies = CurrencyCode.values()
            .filter { it != CurrencyCode.UNDEFINED }
            .mapNotNull { it.getCurrency() }
            .sortedWith(DisplayNameComparator())

        // names[i] is the label for currencies[i]. Both come from the same sorted list, which lets
        // a row index be mapped back to its Currency.
        val names = currencies.map { it.getDisplayName(Locale.US) }

        val binding = ViewCurrenciesListBinding.inflate(LayoutInflater.from(requireContext()))
        // The callback's second argument is used directly as an index into currencies.
        val adapter = CurrencyAdapter(
            dialog,
            names,
            true,
            { _, index, _ ->
                listener?.onCurrencySelected(this, currencies[index])
            }
        )
        val currencyCode = arguments?.getString(KEY_CURRENCY_CODE)
        // The selected-currency row is hidden when no code was passed in.
        binding.selectedCurrencyHolder.isGone = currencyCode == null
        if (currencyCode != null) {
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 code.
            binding.selectedCurrency.text = Currency.getInstance(currencyCode)?.getDisplayName(Locale.US)
        }
        binding.currenciesList.attach(dialog)
        binding.currenciesList.layoutManager = LinearLayoutManager(dialog.windowContext)
        binding.currenciesList.adapter = adapter
        dialog.customView(null, binding.root, false, true, false)
        // Done asks the adapter to invoke its activated callback. Cancel has no handler of its
        // own, so it only closes the dialog.
        dialog.positiveButton(R.string.done) { adapter.invokeActivatedCallback() }
        dialog.negativeButton(R.string.cancel_action)

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener is told after the framework's own cancel handling has run.
        listener?.onDialogCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(this)
    }

    /**
     * Compares by the same US-English display names that are shown as labels, so the list order
     * does not depend on the device locale.
     */
    class DisplayNameComparator : Comparator<Currency> {
        override fun compare(o1: Currency, o2: Currency): Int {
            return compareValues(o1.getDisplayName(Locale.US), o2.getDisplayName(Locale.US))
        }
    }
}
