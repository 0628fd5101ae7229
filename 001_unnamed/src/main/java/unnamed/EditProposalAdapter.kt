/*
 * Lets the user edit the rows of a price proposal in a list. Each row has a description, a
 * quantity and a unit price field, and every edit is parsed and sent to viewModel.updateItem
 * together with the row's position. The adapter builds EditProposalViewHolder, which binds a
 * CommentItems.Proposal on a full bind, or only swaps the currency symbol when an
 * EditPayload.Currency payload arrives. PriceTextWatcher reformats the price as it is typed, using
 * the grouping and decimal characters from decimalFormatSymbols(). submitChanges removes that
 * formatting again before parsing, so both must use the same symbols.
 */
package unnamed

import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.tormetia.leader.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import kotlin.math.min
import unnamed.LogCategory.PROPOSAL

class EditProposalAdapter(
    private val viewModel: PriceProposalContract
): BindingListAdapter<CommentItems.Proposal>() {

    override val layoutId: Int = R.layout.item_edit_proposal

    override val bindingFactory: View.() -> ViewBinding = {
        ItemEditProposalBinding.bind(this)
    }

    /**
     * Full bind with no payloads; the cast holds because createViewHolder only builds
     * EditProposalViewHolder.
     */
    override fun onBind(position: Int, item: CommentItems.Proposal, viewHolder: BindingViewHolder) {
        (viewHolder as EditProposalViewHolder).bindProposal(position, item)
    }

    /**
     * Partial bind: the payloads are passed on so that bindProposal can change only the currency
     * prefix.
     */
    override fun onBind(
        position: Int,
        item: CommentItems.Proposal,
        viewHolder: BindingViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as EditProposalViewHolder).bindProposal(position, item, payloads)
    }

    /**
     * Payload that tells a row about a new currency code without rebinding its text; when shown, a
     * null code falls back to USD.
     */
    sealed class EditPayload{
        data class Currency(val currency: String?): EditPayload()
    }

    override fun createViewHolder(parent: View): BindingViewHolder {
        return EditProposalViewHolder(this, bindingFactory(parent), viewModel, ::onCreated)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CommentItems.Proposal
    }

    /**
     * Reformats a price field on every edit into grouped digits with at most two fraction digits,
     * keeping a leading minus sign.
     */
    class PriceTextWatcher(private val editText: EditText) : TextWatcher {

        private val symbols: DecimalFormatSymbols = decimalFormatSymbols()
        private val decimalSeparator = symbols.decimalSeparator
        private val groupingSeparator = symbols.groupingSeparator

        init {
            log(PROPOSAL) { "android.os.Build.MANUFACTURER ${Build.MANUFACTURER} " }
            // The input type and key listener are replaced unless the decimal separator is a comma
            // and the manufacturer matches the literal here; in that case the field keeps its
            // existing input setup. The allowed characters include both '.' and ',' so either
            // separator can be typed.
            if (decimalSeparator != ',' || Build.MANUFACTURER != "samsung")
            {
                editText.inputType =
                    InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED

                editText.keyListener =
                    DigitsKeyListener.getInstance("0123456789.,-")

            }
            // Assigning filters replaces any existing ones, leaving only a 20-character limit.
            editText.filters = arrayOf(InputFilter.LengthFilter(20))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {

            log(PROPOSAL) { "afterTextChanged " }

            val originalString = editable.toString()
            var negative = ""

            // Keeps only digits, the two separators and '-'.
            val str = originalString
                .replace("[^0123456789$groupingSeparator$decimalSeparator-]".toRegex(), "")
            log(PROPOSAL) { "str:$str" }

            // A lone minus is left as typed so the user can go on to enter digits.
            if (str == "-") return

            if(str.startsWith("-"))
                negative = "-"

            // Removes grouping separators and every '-', so only digits and the decimal separator
            // remain. The sign was taken above from the first character only, so '12-3' becomes
            // '123' with no sign.
            val cleanString = str
                .replace("[$groupingSeparator-]".toRegex(), "")
            log(PROPOSAL) { "cleanString:$cleanString" }

            // A lone separator is left as typed, since parsing it would fail.
            if (cleanString == decimalSeparator.toString())
                return

            // Ignore input if empty
            if (cleanString.isEmpty())
                return


            // Example with '.' as decimal and ',' as grouping: '12345' goes to formatInteger and
            // becomes '12,345'; '1234.567' goes to formatDecimal and becomes '1,234.56'.
            val formatted =
                negative + if (cleanString.contains(decimalSeparator))
                    formatDecimal(cleanString)
                else
                    formatInteger(cleanString)
            log(PROPOSAL) { "formatted:$formatted" }

            // The watcher detaches itself while writing, so its own setText does not call
            // afterTextChanged again in a loop.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            clampSelection()
            editText.addTextChangedListener(this)
        }


        /**
         * With more than one separator, all of them are removed and the digits are parsed as a
         * whole number. For example, '1.2.3' parses as 123 and shows as '123.0', because the
         * fraction width comes from the last separator of the original string.
         */
        fun formatDecimal(str: String): String {

            var decimals = 0
            for(c in str.indices){
                if(str[c] == decimalSeparator) decimals++
            }

            val tmp = if(decimals  > 1){
                val newStr = str.trim().replace(decimalSeparator.toString(),"").trim()
                if(newStr == decimalSeparator.toString()) {
                    return "0${decimalSeparator}"
                }
                else
                    newStr
            } else str

            val parsed = tmp.replace(decimalSeparator, '.').toDouble()

            // RoundingMode.DOWN truncates extra typed digits instead of rounding up. When no
            // fraction digits are typed yet, the pattern ends in the separator, which keeps the
            // separator shown, so '1.' stays '1.'.
            val formatter =
                DecimalFormat("#,##0.${fractionZeros(str)}", symbols)
            formatter.roundingMode = RoundingMode.DOWN
            return formatter.format(parsed)
        }

        /**
         * The pattern '#,###' groups by three and shows no fraction, e.g. '1234567' becomes
         * '1,234,567'.
         */
        fun formatInteger(str: String): String {
            val parsed = str.toDouble()
            val formatter = DecimalFormat("#,###", symbols)
            return formatter.format(parsed)
        }

        /**
         * Counts the characters after the last decimal separator, capped at two, and returns that
         * many zeros for the pattern: '12.3' gives '0', '12.345' gives '00', and '12.' gives ''.
         */
        fun fractionZeros(str: String): String {
            val indexStart = str.lastIndexOf(decimalSeparator)
            val count = str.length - indexStart - 1
            val fractionPart = StringBuilder()
            repeat(min(count, 2)){
                fractionPart.append("0")
            }
            return fractionPart.toString()
        }

        /**
         * Puts the caret at the end of the reformatted text, never past index 20.
         */
        fun clampSelection(){
            if(editText.text.length <= 20)
                editText.setSelection(editText.text.length)
            else editText.setSelection(20)
        }
    }

    /**
     * Holds one editable proposal row; field edits reach the view model only after the first full
     * bind has set the row position.
     */
    internal class EditProposalViewHolder(
        private val adapter: EditProposalAdapter,
        binding: ViewBinding,
        private val viewModel: PriceProposalContract,
        uiTagsListener: (binding: ViewBinding) -> Unit
    ): BindingViewHolder(binding, uiTagsListener) {

        /**
         * Null until bindProposal runs a full bind; while it is null, submitChanges ignores edits.
         */
        private var position: Int? = null

        private val symbols: DecimalFormatSymbols = decimalFormatSymbols()
        private val decimalSeparator = symbols.decimalSeparator
        private val groupingSeparator = symbols.groupingSeparator

        private val descriptionPricePlaceholder: TextInputLayout by lazy {
            binding.root.findViewById(R.id.price_proposal_edit_description_input)
        }
        private val amountPricePlaceholder: TextInputLayout by lazy {
            binding.root.findViewById(R.id.price_proposal_edit_amount_input)
        }
        private val descriptionEditText: EditText by lazy {
            binding.root.findViewById(R.id.price_proposal_edit_description)
        }
        private val quantityEditText: EditText by lazy {
            binding.root.findViewById(R.id.price_proposal_edit_quantity)
        }
        private val amountEditText: EditText by lazy {
            binding.root.findViewById(R.id.price_proposal_edit_amount)
        }

        /**
         * Description seen at the previous callback, used to detect the field becoming empty or
         * leaving the empty state.
         */
        private var lastDescription: String = ""

        init {
            descriptionPricePlaceholder.centerPrefixText()
            amountPricePlaceholder.centerPrefixText()

            descriptionEditText.setTextChangeCallback { text ->
                submitChanges(descriptionTextChanges = text)
                // Re-make the rows (one empty item at the end) when the description becomes empty or was empty before
                if(text.isEmpty() || lastDescription.isEmpty()){
                    viewModel.addItem()
                }
                lastDescription = text
            }

            // The formatter is added as a plain TextWatcher, separate from the amount change
            // callback set below.
            val amountFormattingWatcher = PriceTextWatcher(amountEditText)
            amountEditText.addTextChangedListener(amountFormattingWatcher)

            quantityEditText.setTextChangeCallback { text ->
                submitChanges(quantityTextChanges = text)
            }

            amountEditText.setTextChangeCallback { text ->
                submitChanges(amountTextChanges = text)
            }
        }

        /**
         * Each call carries the text of the field that changed and reads the other two from their
         * views, so the view model receives all three values of the row.
         */
        fun submitChanges(
            descriptionTextChanges: String? = null,
            quantityTextChanges: String? = null,
            amountTextChanges: String? = null
        ){
            position?.also { pos ->
                val description = (descriptionTextChanges ?: descriptionEditText.text.toString().trim())
                    .takeIf { it.isNotEmpty() }
                val quantityString =
                    quantityTextChanges ?: quantityEditText.text.toString()

                // Quantity is parsed as typed, with '.' as the only decimal point; empty or
                // unparseable text becomes null.
                val quantity = quantityString.toDoubleOrNull()

                val amountString = amountTextChanges ?: amountEditText.text.toString()
                // Undoes the PriceTextWatcher formatting: with '.' as decimal, '1,234.' becomes
                // '1234' and parses to 1234.0; a lone '-' or empty text gives a null amount.
                var amountCleaned = amountString.replace("[$groupingSeparator]".toRegex(), "")
                if(amountCleaned.endsWith(decimalSeparator)) {
                    amountCleaned = amountCleaned.removeSuffix(decimalSeparator.toString())
                }

                val amount = amountCleaned.replace(decimalSeparator, '.').toDoubleOrNull()

                viewModel.updateItem(pos,description, quantity, amount)
            }
        }

        /**
         * Removes a trailing '.0' from a Double string, e.g. '2.0' becomes '2' while '2.5' is
         * kept.
         */
        fun trimTrailingZeros(qty: String?): String? {
            if(qty == null) return null
            if(qty.endsWith(".0")) return qty.removeSuffix(".0")
            if(qty.endsWith(".00")) return qty.removeSuffix(".00")
            return qty
        }

        internal fun bindProposal(
            position: Int,
            proposal: CommentItems.Proposal,
            payloads: List<Any> = emptyList()
        ) {
            // With payloads, only the first one is checked and only a currency payload acts; the
            // row text and position are left untouched.
            if(payloads.isNotEmpty()) {
                (payloads[0] as? EditPayload.Currency)?.also { currencyPayload ->
                    updateCurrencySymbol(currencyPayload.currency)
                }
            } else {
                this.position = position
                // Set before the fields are filled, so the description callback compares against
                // this row's bound text rather than the text of a row previously shown in this
                // recycled holder.
                lastDescription = proposal.description ?: ""
                bindDescription(proposal)
                bindQuantity(proposal)
                bindPrice(position, proposal)
            }
        }

        private fun bindDescription(proposal: CommentItems.Proposal) {
            // Example: order 3 gives the prefix '#3 '.
            val itemNumberPrefix = "#${proposal.order} "
            val descriptionSubstitute =
                binding.context.getString(R.string.price_proposal_description)

            descriptionPricePlaceholder.prefixText = itemNumberPrefix

            descriptionEditText.apply {
                hint = "$itemNumberPrefix$descriptionSubstitute"
                setText(proposal.description)
                setSelection(text.toString().length)
                // While unfocused, the hint carries the item number; when focused, the layout's
                // prefix shows it, so the hint drops it.
                setOnFocusChangeListener { _, hasFocus ->
                    hint = when(hasFocus){
                        true -> descriptionSubstitute
                        else -> "$itemNumberPrefix$descriptionSubstitute"
                    }
                }
            }
        }

        private fun bindPrice(position: Int, proposal: CommentItems.Proposal) {

            log(PROPOSAL) { " bindPrice " + proposal }
            // A null currency code falls back to USD; Currency.getInstance throws
            // IllegalArgumentException for a code that is not a valid ISO 4217 code.
            val currency = Currency.getInstance(proposal.currency ?: "USD")
            val currencySymbol = currency.symbol
            amountPricePlaceholder.prefixText = "$currencySymbol "
            amountEditText.apply {
                val priceSubstitute = context.getString(R.string.price_proposal_unit_price)
                hint = priceSubstitute
                setSelection(text.toString().length)
                log(PROPOSAL) { " proposal.amount?.toString() " + proposal.amount?.toString() }
                // toPlainString avoids scientific notation, e.g. 1.0E7 shows as '10000000'. The
                // '.' is then swapped for the locale separator so that PriceTextWatcher and
                // submitChanges can read the text.
                setText(proposal.amount?.toBigDecimal()?.toPlainString()?.replace('.', decimalSeparator))
                setOnFocusChangeListener { _, hasFocus ->
                    hint = when(hasFocus){
                        true -> null
                        else -> priceSubstitute
                    }
                }
            }
        }

        private fun bindQuantity(proposal: CommentItems.Proposal) {
            quantityEditText.apply {
                // A quantity of 2.0 shows as '2'; a null quantity leaves the field empty.
                setText(trimTrailingZeros(proposal.quantity?.toString()))
                setSelection(text.toString().length)
            }
        }

        /**
         * Same currency lookup and USD fallback as bindPrice, without touching the field text.
         */
        internal fun updateCurrencySymbol(currency: String?) {
            val currencySymbol =
                Currency.getInstance(currency ?: "USD").symbol
            amountPricePlaceholder.prefixText = "$currencySymbol "
        }
    }

}
