/*
 * Shows one price-total row of a proposal: subtotal, an optional tax line, the total, and an
 * editable discount made of a whole-number field and a type spinner. Edits to the field or a new
 * spinner choice become a Discount sent to viewModel.applyDiscount. Binds with payloads also
 * subscribe to the view model's proposal and status streams, which rebind the totals and show or
 * clear error snackbars. The adapter keeps the latest Snackbar in one field that every holder
 * writes through its adapter reference. Text watchers are cleared before the amount field is
 * rewritten and reattached afterwards by observeAmountInput.
 */
package unnamed

import ai.sync.base.utils.ui.TextInputEditTextListenersExtended
import ai.sync.call.databinding.ItemPriceProposlaEditTotalWithDiscountBinding
import ai.sync.calls.logging.AppLogger
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tormetia.leader.R

/**
 * Renders CommentItems.Total items. The one viewModel is passed to every holder, which both reads
 * totals from it and sends discounts to it.
 */
class TotalAdapter(
    private val viewModel: PriceProposalContract
) : ObservableRecyclerAdapter<CommentItems.Total>() {

    override val bindingFactory: (View) -> ViewBinding = ItemPriceProposlaEditTotalWithDiscountBinding::bind
    override val layoutId = R.layout.item_price_proposla_edit_total_with_discount

    /**
     * The snackbar currently shown for this row, or null. It is set by bindTotal and by the status
     * observer, and cleared by dismissSnackbar.
     */
    private var snackbar: Snackbar? = null

    /**
     * Dismisses the snackbar first, so an error snackbar does not stay on screen after the items
     * are cleared.
     */
    override fun clear() {
        dismissSnackbar()
        super.clear()
    }

    /**
     * The cast holds because bindingFactory is
     * ItemPriceProposlaEditTotalWithDiscountBinding::bind.
     */
    override fun createViewHolder(parent: View): BindingViewHolder {
        val viewBinding = bindingFactory.invoke(parent) as ItemPriceProposlaEditTotalWithDiscountBinding
        return TotalViewHolder(this, viewBinding, viewModel) { binding ->
            onCreated(binding)
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CommentItems.Total
    }

    private class TotalViewHolder(
        private val adapter: TotalAdapter,
        viewBinding: ItemPriceProposlaEditTotalWithDiscountBinding,
        private val viewModel: PriceProposalContract,
        onCreated: (ViewBinding) -> Unit
    ) : BindingViewHolder(viewBinding, onCreated) {

        override val binding = viewBinding

        private val typeSpinner by lazy {
            binding.discountType
        }

        val amountEditText by lazy {
            binding.discountAmount
        }

        private val inputLayout by lazy {
            binding.discountAmountLayout
        }

        /**
         * Number class only, with no decimal or sign flags. Typed input is therefore whole digits,
         * which applyAmount parses with toFloatOrNull.
         */
        private val inputType = InputType.TYPE_CLASS_NUMBER

        init {
            amountEditText.clearTextWatchers()
            observeAmountInput()
        }

        /**
         * The spinner is set up before the amount is written. bindTotal then rebuilds the spinner
         * from the same total, so the final selection comes from positionOf.
         */
        fun bind(total: CommentItems.Total) {
            setupTypeSpinner(typeSpinner, total.priceTotal)
            setupAmountEditText(amountEditText)
            amountEditText.clearTextWatchers()
            bindTotal(total.priceTotal, false)
            observeAmountInput()
        }

        /**
         * displaySnackbar is false from bind and true from the proposal observer. An error
         * snackbar can therefore appear only after a view-model update, never on a plain bind.
         */
        fun bindTotal(total: PriceTotal?, displaySnackbar: Boolean) {
            AppLogger.logDebug(TAG, "bind: $total, $displaySnackbar")

            binding.subtotalValue.text = formatPrice(total?.subtotal, total?.formattedTotal)
            binding.totalValue.text = formatPrice(total?.total, total?.formattedTotal)

            bindAmount(total)
            bindDiscountRow(total)

            // The old snackbar is dismissed before the result of showSnackbar, possibly null,
            // replaces it.
            adapter.dismissSnackbar()

            adapter.snackbar = showSnackbar(binding.root, total, displaySnackbar)

            setupTypeSpinner(typeSpinner, total)
        }

        /**
         * A snackbar is shown only when displaySnackbar is true and the amount field has focus.
         * The red tint is also applied when ProposalErrorSnackbars.hasError reports an error with
         * no snackbar shown. With no content view it returns null before any tint is applied.
         */
        private fun showSnackbar(
            containerView: View?,
            total: PriceTotal?,
            displaySnackbar: Boolean
        ): Snackbar? {
            if (containerView == null) {
                return null
            }

            val contentView = containerView.findContentView()
                ?: return null

            val snackbar = when {
                displaySnackbar && amountEditText.hasFocus() -> {
                    ProposalErrorSnackbars.showTotalError(contentView, total)
                }

                else -> {
                    null
                }
            }

            val hasError = snackbar != null || ProposalErrorSnackbars.hasError(total)

            val inputLayoutColor = if (hasError) R.color.red else R.color.main
            val inputEditTextColor = if (hasError) R.color.red else R.color.black_white

            inputLayout.tintInputLayout(inputLayoutColor)
            amountEditText.tintEditText(inputEditTextColor)

            return snackbar
        }

        /**
         * The discount value is truncated by toInt: 12.7 shows as "12", and a null total or
         * discount shows "0". The cursor is then moved to the end of the text.
         */
        private fun bindAmount(total: PriceTotal?) {
            val amount = total?.discount?.value ?: 0.0

            amountEditText.setText(amount.toInt().toString())

            amountEditText.setSelection(amountEditText.text.toString().count())

            val discountType = total?.discount?.type
            if (discountType != null) {
                // A type missing from types gives -1, and the spinner selection is then left
                // unchanged.
                val position = types.indexOf(discountType)

                if (position >= 0) {
                    typeSpinner.setSelection(position)
                }
            }
        }

        private fun bindDiscountRow(total: PriceTotal?) {
            // A null total or includeTax false hides the tax row.
            val showDiscountRow = total?.includeTax ?: false

            if (showDiscountRow) {
                binding.taxValue.text = formatPrice(total?.taxCost, total?.formattedTotal)

                binding.taxLabel.visibility = View.VISIBLE
                binding.taxValue.visibility = View.VISIBLE
            } else {
                binding.taxLabel.visibility = View.GONE
                binding.taxValue.visibility = View.GONE
            }
        }

        /**
         * A null value gives an empty string. Otherwise formattedTotal is passed as the currency
         * symbol, with " " as the third argument.
         */
        private fun formatPrice(value: Double?, currencySymbol: String?): String {
            if (value == null) {
                return ""
            }

            return CurrencyFormatter.formatAmount(value, currencySymbol, " ")
        }

        /**
         * Returns null when the view's context is not an Activity, and showSnackbar then shows
         * nothing.
         */
        private fun View.findContentView(): View? {
            val activity = context as? Activity
                ?: return null

            return activity.window
                ?.decorView
                ?.findViewById<View?>(android.R.id.content)
        }

        /**
         * Empty or unparsable text becomes 0f, so clearing the field applies a zero discount of
         * the selected type.
         */
        private fun applyAmount(amount: String) {
            adapter.dismissSnackbar()

            val value = amount.toFloatOrNull() ?: 0f

            // The spinner's adapter is built from types, so its selected item is a DiscountType.
            val discountType = typeSpinner.selectedItem as DiscountType

            viewModel.applyDiscount(
                Discount(
                    type = discountType,
                    value = value
                ),
            )
        }

        private fun setupAmountEditText(editText: TextInputEditTextListenersExtended) {
            editText.inputType = inputType
            editText.isFocusableInTouchMode = true
            editText.isClickable = true
            editText.isFocusable = true
            // Limits input to 10 characters.
            editText.filters = arrayOf(InputFilter.LengthFilter(10))
        }

        /**
         * The listener is removed before the adapter is replaced and the selection is made without
         * animation. It is then set again, so the programmatic selection is made while no listener
         * is attached.
         */
        private fun setupTypeSpinner(spinner: Spinner, total: PriceTotal?) {
            spinner.onItemSelectedListener = null
            spinner.adapter = DiscountTypeAdapter(spinner.context, spinner, total)
            spinner.setSelection(positionOf(total?.discount?.type), false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Any selection reapplies the current field text with the newly chosen type.
                    applyAmount(amountEditText.text.toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        /**
         * Every text change logs and calls applyAmount with the new text.
         */
        fun observeAmountInput() {
            amountEditText.setTextChangeCallback {
                AppLogger.logDebug(TAG, "afterTextChanged, ${amountEditText.hashCode()}")
                applyAmount(it)
            }
        }

        private fun TextInputLayout.tintInputLayout(colorResId: Int) {
            setBoxStrokeColorStateList(ColorStateList.valueOf(
                ContextCompat.getColor(context, colorResId)
            ))
        }

        private fun TextInputEditText.tintEditText(colorResId: Int) {
            setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, colorResId)
                )
            )
        }

        /**
         * Lists every DiscountType. The collapsed spinner shows a short suffix, and the drop-down
         * shows a full title.
         */
        private class DiscountTypeAdapter(
            context: Context,
            private val spinner: Spinner,
            private val total: PriceTotal?
        ) : ArrayAdapter<DiscountType>(
            context,
            R.layout.item_price_proposal_discount_spinner,
            types
        ) {
            init {
                setDropDownViewResource(R.layout.item_price_proposal_spinner_edit_dropdown)
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)

                // Passes whether this row is the spinner's current selection, plus the item count.
                bindItemView(
                    context,
                    position,
                    view,
                    parent,
                    isSelected(position),
                    count
                )

                view.findViewById<TextView>(R.id.text)
                    .text = getTitle(position)

                return view
            }

            /**
             * Ids equal positions, which lets isSelected compare a position with
             * spinner.selectedItemId.
             */
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)

                view.findViewById<TextView>(R.id.text)
                    .apply {
                        val suffix = getSuffix(position)

                        text = suffix

                        // minWidth is written only when it differs from the current value.
                        val minWidth = suffix.minWidthFor(context)
                        if (this.minWidth != minWidth) {
                            this.minWidth = minWidth
                        }
                    }

                return view
            }

            private fun getTitle(position: Int): String {
                val discountType = getItem(position)
                    ?: return ""

                return when (discountType) {
                    DiscountType.ByPercentage -> context.getString(R.string.price_proposal_percentage)
                    DiscountType.ByAmount -> context.getString(R.string.price_proposal_amount)
                }
            }

            /**
             * For ByAmount the suffix falls back from formattedTotal to currency, then to "$".
             */
            private fun getSuffix(position: Int): String {
                val discountType = getItem(position)
                    ?: return ""

                return when (discountType) {
                    DiscountType.ByPercentage -> "%"
                    DiscountType.ByAmount -> {
                        total?.formattedTotal ?: (total?.currency ?: "$")
                    }
                }
            }

            private fun isSelected(position: Int): Boolean {
                return spinner.selectedItemId == position.toLong()
            }

            /**
             * Two or more characters give 65 dp, otherwise 35 dp. For example, "%" gives 35 dp and
             * "USD" gives 65 dp.
             */
            private fun String.minWidthFor(context: Context): Int {
                return when {
                    count() >= 2 -> context.dpToPx(65)
                    else -> context.dpToPx(35)
                }
            }
        }
    }

    /**
     * Status values of this type lead the status observer in onBind to show an error through
     * showErrorType and focus the amount field.
     */
    sealed class DiscountEvent {
        data class UpToSubtotal(val value: Double) : DiscountEvent()
        object Reset : DiscountEvent()
    }

    /**
     * A full bind without payloads only fills the row and does not subscribe to the view model.
     */
    override fun onBind(
        position: Int,
        item: CommentItems.Total,
        viewHolder: BindingViewHolder
    ) {
        super.onBind(position, item, viewHolder)

        (viewHolder as TotalViewHolder).bind(item)
    }

    /**
     * Binds the row, then registers observers on the proposal and status streams. Each call
     * registers them again.
     */
    override fun onBind(
        position: Int,
        item: CommentItems.Total,
        viewHolder: BindingViewHolder,
        payloads: List<Any>,
    ) {
        super.onBind(position, item, viewHolder)

        val totalViewHolder = (viewHolder as TotalViewHolder)

        totalViewHolder.bind(item)

        // Each proposal emission rebinds with displaySnackbar true, between clearing and
        // reattaching the amount watchers.
        viewModel.observeProposal().observe {
            AppLogger.logDebug(TAG, "viewModel.total.observe bind")

            totalViewHolder.amountEditText.clearTextWatchers()

            totalViewHolder.bindTotal(it, true)

            totalViewHolder.observeAmountInput()
        }

        // A null status calls showTotalError with a null total on the row's root, dismisses the
        // stored snackbar and drops focus. A DiscountEvent stores a new snackbar and focuses the
        // field. Other values are ignored.
        viewModel.observeStatusChanges().observe {
            when {
                it == null -> {
                    ProposalErrorSnackbars.showTotalError(totalViewHolder.binding.root, null)

                    dismissSnackbar()

                    totalViewHolder.amountEditText.clearFocus()
                }

                it is DiscountEvent -> {
                    snackbar = with(ProposalErrorSnackbars) { totalViewHolder.binding.root.showErrorType(it) }

                    totalViewHolder.amountEditText.requestFocus()
                }
            }
        }
    }

    /**
     * Safe to call with nothing shown. Nulling the field keeps a dismissed snackbar from being
     * dismissed twice.
     */
    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    companion object {
        private const val TAG = "TotalAdapter"

        /**
         * Builds a new list on each access. The enum's declaration order sets the spinner
         * positions.
         */
        private val types: List<DiscountType> get() = DiscountType.values().toList()

        /**
         * A null or unknown type maps to position 0, the first DiscountType.
         */
        private fun positionOf(type: DiscountType?): Int {
            if (type == null) {
                return 0
            }
            val position = types.indexOf(type)
            return if (position >= 0) position else 0
        }
    }
}
